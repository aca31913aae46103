package renbeMex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 
 * IMPORTANT VALUES belonging to this class: 
 * 
 * NOTE_INDEX - The array(ish) name/number associations of each note, with Cb = -1
 * 		and B# = 12 for handling the weird cases where it might want to go one
 * 		either side of an octave.  The "raw" version of a frequency before
 * 		applying A440 weighting
 * 		
 * 
 * getFrequency() - Return a note's frequency in A440 Hertz
 * 
 * */
 public class Note implements Comparable, Serializable{
	  
	 
	 // Hashmap with keys note names and values ints for raw (ie u-tempered) frequency index.  Hardcoded.
	 static final Map NOTE_INDEX;
	 static {
		 // Raw type; keys are note spellings as produced by Key.getNotes(), values are Integer
		 // semitone offsets from C within one octave.
		 NOTE_INDEX = new HashMap();
	  
		 NOTE_INDEX.put("C", new Integer(0));
		 // Enharmonic spellings that cross the octave line get 12 or -1, so B# of octave n sounds
		 // as C of n+1 and Cb as B of n-1.
		 NOTE_INDEX.put("B#", new Integer(12));
		 NOTE_INDEX.put("C#", new Integer(1));
		 NOTE_INDEX.put("Db", new Integer(1));
		 NOTE_INDEX.put("D", new Integer(2));
		 NOTE_INDEX.put("D#", new Integer(3));
		 NOTE_INDEX.put("Eb", new Integer(3));
		 NOTE_INDEX.put("E", new Integer(4));
		 NOTE_INDEX.put("Fb", new Integer(4));
		 NOTE_INDEX.put("F", new Integer(5));
		 NOTE_INDEX.put("E#", new Integer(5));
		 NOTE_INDEX.put("F#", new Integer(6));
		 NOTE_INDEX.put("Gb", new Integer(6));
		 NOTE_INDEX.put("G", new Integer(7));
		 NOTE_INDEX.put("Fx", new Integer(7));	
		 NOTE_INDEX.put("G#", new Integer(8));
		 NOTE_INDEX.put("Ab", new Integer(8));
		 NOTE_INDEX.put("A", new Integer(9));
		 NOTE_INDEX.put("Bb", new Integer(10));
		 NOTE_INDEX.put("A#", new Integer(10));	 
		 NOTE_INDEX.put("B", new Integer(11));
		 NOTE_INDEX.put("Cb", new Integer(-1));}
	 
	 static final double A4_FREQ = 440d;   //  440 Hz for A(4)
	 /**
	  * Absolute semitone number of A4: 9 + 4*12 = 57. Every frequency is measured from this point.
	  */
	 static final int A4_INDEX = ((Integer)NOTE_INDEX.get("A")).intValue() + (4 * 12);

	 public String noteString;
	 public int octave;
	 public double frequency;
	 
	 public static Note[] getScaleNotes(Key key) {	
	    	
	       List allNotes = new ArrayList(); 
		   String[] keyNotes = key.getNotes();
		   // Starts at 3 because the first C seen raises it to 4, so a scale beginning on C lies
		   // in octave 4.
		   int octave = 3;
		   for (int counter = 0; counter < keyNotes.length; counter++) {
			   String note = keyNotes[counter];
			   
			  
			   // The octave rolls over only at a note spelled with C, so B# and Cb keep the octave
			   // of the notes around them.
			   if (note.charAt(0)=='C') {
				   octave++;
			   			   
			   }			   

			   
				
			   // A note name missing from NOTE_INDEX gives null here and a NullPointerException on
			   // unboxing.
			   int index = (octave*12) + ((Integer)NOTE_INDEX.get(note)).intValue();
			   // Equal temperament from A4 = 440 Hz. For example C4 has index 48, and 440 *
			   // 2^((48-57)/12) is about 261.63 Hz.
			   double frequency = A4_FREQ * Math.pow(2, (index - A4_INDEX)/12.0) ;
			   
			   allNotes.add(new Note(note,octave, frequency));
			 
		   }
			return (Note[])allNotes.toArray(new Note[0]);
		
	   }
	 
	 public Note () {}
	 
	 public Note(String noteString, int octave, double frequency) {
		this.noteString =  noteString;
		this.octave = octave;
		this.frequency = frequency;
	}
	


	 
		
	 public String toString() {
		 return noteString + octave;
	 }
	 
	 /**
	  * Returns a new Note with the same name and octave, and this one stays unchanged.
	  */
	 public Note setFrequency(double f) {
		 String name = getName();
		 int oct = getOctave();
		 Note newNote = new Note(name, oct, f);
		 return newNote;
	 }
	 
		public  String getName() {
			return noteString;
		}

		public  int getOctave() {
			return octave;
		}

		public double getFrequency() {
			return frequency;
		}
		
		public  int compareTo(Object o) {
			return this.compareTo((Note) o);
		}

		public int compareTo(Note note) {
			
			// Ordering is by frequency alone, so two spellings with the same frequency compare
			// equal and collide as keys in a TreeMap.
			return new Double(this.getFrequency()).compareTo(new Double(note.getFrequency()));	
		}

		
		


}

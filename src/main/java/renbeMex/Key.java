/*
 * Holds a fixed catalogue of scales, where each key pairs a name made of tonic and mode with the
 * seven note spellings of its scale. Every constructor call appends the new instance to the shared
 * ALL_KEYS list, so the list runs in declaration order: 15 major keys, 13 harmonic minors, then 15
 * aeolian minors. getAllKeys copies that list into an array, and getKey searches it by name.
 */
package renbeMex;

import java.util.ArrayList;

/**
 * Key signature: a name "<tonic> <mode>" and the seven spellings of its scale from the tonic
 * upward, each one a key of Note.NOTE_INDEX.
 */
public class Key
{
	/**
	 * The full name, such as "F# minor harmonic", is what toString returns and what getKey
	 * compares against.
	 */
	private String name;
	/**
	 * Everything after the first space of the name, so "F# minor harmonic" gives "minor harmonic".
	 */
	private String mode;
	/**
	 * One spelling for each scale degree, from the tonic upward; every constant below supplies
	 * exactly seven.
	 */
	private String[] notes;
	
	/**
	 * Must be declared before the constants below, which add themselves to it from their
	 * constructor. C major comes first, so it is the default signature.
	 */
	public static final ArrayList ALL_KEYS = new ArrayList();
	
	/**
	 * The major keys go round the sharp side first (one more sharp per key), then round the flat
	 * side from F.
	 */
	public static final Key C_MAJOR = new Key("C major", "C D E F G A B");
	public static final Key G_MAJOR = new Key("G major", "G A B C D E F#");
	public static final Key D_MAJOR = new Key("D major", "D E F# G A B C#");
	public static final Key A_MAJOR = new Key("A major", "A B C# D E F# G#");
	public static final Key E_MAJOR = new Key("E major", "E F# G# A B C# D#");
	public static final Key B_MAJOR = new Key("B major", "B C# D# E F# G# A#");
	public static final Key F_SHARP_MAJOR = new Key("F# major", "F# G# A# B C# D# E#");
	public static final Key C_SHARP_MAJOR = new Key("C# major", "C# D# E# F# G# A# B#");
	public static final Key F_MAJOR = new Key("F major", "F G A Bb C D E");
	public static final Key B_FLAT_MAJOR = new Key("Bb major", "Bb C D Eb F G A");
	public static final Key E_FLAT_MAJOR = new Key("Eb major", "Eb F G Ab Bb C D");
	public static final Key A_FLAT_MAJOR = new Key("Ab major", "Ab Bb C Db Eb F G");
	public static final Key D_FLAT_MAJOR = new Key("Db major", "Db Eb F Gb Ab Bb C");
	public static final Key G_FLAT_MAJOR = new Key("Gb major", "Gb Ab Bb Cb Db Eb F");
	public static final Key C_FLAT_MAJOR = new Key("Cb major", "Cb Db Eb Fb Gb Ab Bb");
	
	/**
	 * Harmonic minors raise the seventh degree, so some spellings need E#, B# or the double sharp
	 * Fx.
	 */
	public static final Key A_MINOR_HARMONIC = new Key("A minor harmonic", "A B C D E F G#");
	public static final Key E_MINOR_HARMONIC = new Key("E minor harmonic", "E F# G A B C D#");
	public static final Key B_MINOR_HARMONIC = new Key("B minor harmonic", "B C# D E F# G A#");
	public static final Key F_SHARP_MINOR_HARMONIC = new Key("F# minor harmonic", "F# G# A B C# D E#");
	public static final Key C_SHARP_MINOR_HARMONIC = new Key("C# minor harmonic", "C# D# E F# G# A B#");
	public static final Key G_SHARP_MINOR_HARMONIC = new Key("G# minor harmonic", "G# A# B C# D# E Fx");
	public static final Key D_MINOR_HARMONIC = new Key("D minor harmonic", "D E F G A Bb C#");
	public static final Key G_MINOR_HARMONIC = new Key("G minor harmonic", "G A Bb C D Eb F#");
	public static final Key C_MINOR_HARMONIC = new Key("C minor harmonic", "C D Eb F G Ab B");
	public static final Key F_MINOR_HARMONIC = new Key("F minor harmonic", "F G Ab Bb C Db E");
	public static final Key B_FLAT_MINOR_HARMONIC = new Key("Bb minor harmonic", "Bb C Db Eb F Gb A");
	public static final Key E_FLAT_MINOR_HARMONIC = new Key("Eb minor harmonic", "Eb F Gb Ab Bb Cb D");
	public static final Key A_FLAT_MINOR_HARMONIC = new Key("Ab minor harmonic", "Ab Bb Cb Db Eb Fb G");
	
	/**
	 * The aeolian list also covers D# and A# minor, which the harmonic list does not, so the two
	 * minor lists have different lengths.
	 */
	public static final Key A_MINOR_AEOLIAN = new Key("A minor aeolian", "A B C D E F G");
	public static final Key E_MINOR_AEOLIAN = new Key("E minor aeolian", "E F# G A B C D");
	public static final Key B_MINOR_AEOLIAN = new Key("B minor aeolian", "B C# D E F# G A");
	public static final Key F_SHARP_MINOR_AEOLIAN = new Key("F# minor aeolian", "F# G# A B C# D E");
	public static final Key C_SHARP_MINOR_AEOLIAN = new Key("C# minor aeolian", "C# D# E F# G# A B");
	public static final Key G_SHARP_MINOR_AEOLIAN = new Key("G# minor aeolian", "G# A# B C# D# E F#");
	public static final Key D_SHARP_MINOR_AEOLIAN = new Key("D# minor aeolian", "D# E# F# G# A# B C#");
	public static final Key A_SHARP_MINOR_AEOLIAN = new Key("A# minor aeolian", "A# B# C# D# E# F# G#");
	public static final Key D_MINOR_AEOLIAN = new Key("D minor aeolian", "D E F G A Bb C");
	public static final Key G_MINOR_AEOLIAN = new Key("G minor aeolian", "G A Bb C D Eb F");
	public static final Key C_MINOR_AEOLIAN = new Key("C minor aeolian", "C D Eb F G Ab Bb");
	public static final Key F_MINOR_AEOLIAN = new Key("F minor aeolian", "F G Ab Bb C Db Eb");
	public static final Key B_FLAT_MINOR_AEOLIAN = new Key("Bb minor aeolian", "Bb C Db Eb F Gb Ab");
	public static final Key E_FLAT_MINOR_AEOLIAN = new Key("Eb minor aeolian", "Eb F Gb Ab Bb Cb Db");
	public static final Key A_FLAT_MINOR_AEOLIAN = new Key("Ab minor aeolian", "Ab Bb Cb Db Eb Fb Gb");
	
	/**
	 * The name splits on its first space into tonic and mode; the notes are space-separated.
	 */
	public Key(String name, String scale)
	{
		this.name = name;
		// The limit of 2 keeps multi-word modes whole. A name with no space makes index 1 fail
		// with ArrayIndexOutOfBoundsException while the object is still being built.
		this.mode = name.split(" ",2)[1];
		// The scale string is split on single spaces. Two spaces in a row would put an empty entry
		// into the array.
		this.notes = scale.split(" ");
		// Each construction registers the key, including constructions made from outside this
		// class, and nothing checks for duplicate names.
		ALL_KEYS.add(this);
	}
	
	public static Key[] getAllKeys()
	{
		// Passing a typed zero-length array makes toArray return a Key[] of the right size, in
		// registration order. The cast is needed because the list is raw.
		return (Key[])ALL_KEYS.toArray(new Key[0]);
	}
	
	/**
	 * Returns the key whose name is the given one, or null when none has it.
	 */
	public static Key getKey(String name)
	{
		Key output = null;
		// The search is linear over every registered key. With duplicate names, the break keeps
		// the first one registered.
		for (int i=0;i<ALL_KEYS.size();i++)
		{
			// The comparison is exact and case-sensitive. A null name never matches, so the method
			// returns null.
			if (((Key)ALL_KEYS.get(i)).toString().equals(name))
			{
				output = (Key)ALL_KEYS.get(i);
				break;
			}
		}
		return output;
	}
	
	public String[] getNotes()
	{
		// This returns the internal array itself, so any change a caller makes to it changes the
		// key.
		return notes;
	}
	
	public String getMode()
	{
		return mode;
	}
	
	public String toString()
	{
		return name;
	}
}

/*
 * Keeps an ordered list of tuning maps, each a TreeMap stored under an Identifier key that holds a
 * zero-based position, a vTemp, a reference Note with its frequency, and a Key. Identifiers
 * compare by position alone, so MAP iterates in position order. Adding, inserting and removing
 * keep the positions contiguous by rebuilding the keys that follow. Lookups by position scan the
 * keys linearly, and the per-field getters all go through getIdentifier.
 */
package renbeMex;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class vMapStorage
{	
   public TreeMap MAP = new TreeMap();
   
    public class Identifier implements Comparable
    {
    	private int index;  // position of the tab
    	private vTemp temp;
    	public Note referenceNote;
    	public double referenceFrequency;
    	private Key key;

       //~ Constructor
	public Identifier(int index, vTemp temp, Note referenceNote, Key key)
	{
		          this.index = index;
		          this.temp = temp;
		          this.referenceNote = referenceNote;
		          this.referenceFrequency = referenceNote.getFrequency();
		          this.key = key;
	}


       //~ Methods

	// Getters
	  public vTemp   getIdentifierTemp()            { return temp; }
	  public double  getIdentifierReferenceFrequency() { return referenceFrequency; }
	  public String  getIdentifierReferenceName()      { return referenceNote.toString(); }
      public Note    getIdentifierReferenceNote()      { return referenceNote; }
	  public int     getIdentifierIndex()          { return index;}
	  public Key    getIdentifierKey()           { return key;}
	
	  /**
	   * Only index decides ordering, so two Identifiers with the same index are one TreeMap key; a
	   * non-Identifier compares as equal (0).
	   */
	  public int     compareTo(Object o)
          {
	   	  int state = 0;
		  if ( o instanceof Identifier)
			state = new Integer(index).compareTo(new Integer(((Identifier) o).getIdentifierIndex()));
                  return state;
	  }
      }
    


public void addMap(TreeMap map, vTemp type, Note ref, Key k)
{
	// The new map's index is the current count, so maps at 0, 1 and 2 make the next one 3.
	MAP.put(new Identifier(MAP.size(),type, ref, k), map);
}

public void replaceMap(TreeMap map, vTemp type, Note ref, Key k, int rank)
{
	// The old entry must be removed first, because TreeMap.put with an equal key keeps the old
	// Identifier and only swaps the value, which would lose the new vTemp, Note and Key.
	MAP.remove(getIdentifier(rank));
    MAP.put(new Identifier(rank, type, ref, k), map);
}

public void removeMap(int rank)
{
   int size = MAP.size();
	if (rank == size-1) { MAP.remove(getIdentifier(rank)); }
	else
	{
	  MAP.remove(getIdentifier(rank));
	  for(int i = rank + 1; i <= size-1; i++)
	  {
		// The put lands in the slot freed by the previous removal, then the old key is dropped;
		// removing 1 of 0..3 turns 2 into 1 and 3 into 2.
		MAP.put(new Identifier(getMapIndex(i)-1, getMapTemp(i), getMapRefNote(i), getMapKey(i)), new TreeMap(getMap(i)));
		MAP.remove(getIdentifier(i));
	  }
	}
}

public void addMapAtIndex(TreeMap map, vTemp type, Note ref, Key k, int rank)
{
	int size = MAP.size();
	// Walking from the top down means each key moved to i+1 lands in a free slot.
	for(int i = size-1; i >= rank; i--)
	{
	  MAP.put(new Identifier(getMapIndex(i)+1, getMapTemp(i), getMapRefNote(i), getMapKey(i)), new TreeMap(getMap(i)));
	  MAP.remove(getIdentifier(i));
       }
	// It inserts at selected insertion point and shifts all the rest
	MAP.put(new Identifier(rank, type, ref, k), map);
}



public void setMapReferenceNote(int j, Note n)
{
	// Mutating the key in place is allowed because its index, the only ordering field, is
	// unchanged.
	Identifier id = getIdentifier(j);
     	  id.referenceNote = n;
	  id.referenceFrequency = n.getFrequency();
}


// Getters

public vMapStorage.Identifier getIdentifier(int ind)
{
	// Returns null when no key has this index, and the getters below then throw
	// NullPointerException.
	Identifier ident = null;
		Iterator ite = MAP.keySet().iterator();
		while(ite.hasNext())
		{
			Object obj = ite.next();
			if (obj instanceof Identifier && ind ==((Identifier)obj).getIdentifierIndex())
			{
				ident = (Identifier)obj;
				break;
			}
		}
	return ident;
}


public vTemp getMapTemp(int j) {
   Identifier id = getIdentifier(j);
   return id.getIdentifierTemp();
}

public int getMapIndex(int j) {
   Identifier id = getIdentifier(j);
   return id.getIdentifierIndex();
}

public Note getMapRefNote(int j) {
	Identifier id = getIdentifier(j);
	return id.getIdentifierReferenceNote();
}

public double getMapRef(int j) {
	Identifier id = getIdentifier(j);
	return id.getIdentifierReferenceFrequency();
}

public String getMapRefName(int j) {
	Identifier id = getIdentifier(j);
	return id.getIdentifierReferenceName();
}


public Key getMapKey(int j) {
	Identifier id = getIdentifier(j);
	return id.getIdentifierKey();
}

public TreeMap getMap(int rank)
{
	TreeMap obj = null;
	    Iterator it = MAP.entrySet().iterator();
	    while (it.hasNext()) {
	        Map.Entry e = (Map.Entry)it.next();
	    if(((Identifier)e.getKey()).getIdentifierIndex() != rank) continue;
		else { if (e.getValue() instanceof TreeMap) obj = (TreeMap)e.getValue(); break; }			
	}
 return obj;
}

public void removeAllMap() { MAP.clear(); }

public boolean isEmpty() { return MAP.isEmpty(); }


public TreeMap getLastMap()
{
	// Keys order by index, so lastKey is the highest; throws NoSuchElementException when MAP is
	// empty.
	int lastIndex = ((Identifier)MAP.lastKey()).getIdentifierIndex();
	TreeMap lastMap = getMap(lastIndex);
	return lastMap;
}
}

/*
 * Holds tuning tables of seven cent values, one per scale degree counted from the tonic, and the
 * arithmetic that applies them to notes. Each table built from a name such as "Just major" splits
 * that name at its first space into a type and a mode, then adds itself to the static list for
 * that mode, so the three lists fill while the class initializes and getTemp and getAllTempType
 * can later search them. Cents become frequency ratios through 2^(cents/1200) in toHertz, toCents
 * and getScaleFrequency. toTemp retunes a map of notes from one table to another,
 * getScaleFrequency builds frequencies over several octaves, and getKeySignature and the getMode
 * overloads match a note map against the keys that Key lists.
 */
package renbeMex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A table is itself the list of its cent values, stored as Double objects; getTempValue casts each
 * one back to a double.
 */
public class vTemp extends ArrayList
{
	/**
	 * Full name as given to the String constructor and returned by toString; it stays null for
	 * tables made with the no-argument constructor.
	 */
	private String name;
	/**
	 * Text before the first space of the name, such as "Equal" or "1/4_comma_meantone"; getTemp
	 * and getAllTempType match on this value.
	 */
	private String type;
	/**
	 * Text after the first space; for the constants here it is one of "major", "minor harmonic" or
	 * "minor aeolian", and it decides which list the table joins.
	 */
	private String mode;
	
	/**
	 * Makes an empty, unnamed table that joins no list; getTemp returns one of these when the mode
	 * it is given matches none of the three.
	 */
	public vTemp()
	{
	}
	
	/**
	 * The three mode lists must be declared above the first table constant. Static fields
	 * initialize in text order, and each constant's constructor adds itself to one of these lists,
	 * so a list declared further down would still be null at that point. The constants below put
	 * 19 tables into each list, in the order they appear.
	 */
	public static final ArrayList ALL_MINOR_AEOLIAN_TEMP_TABLE = new ArrayList();
	public static final ArrayList ALL_MAJOR_TEMP_TABLE = new ArrayList();
	public static final ArrayList ALL_MINOR_HARMONIC_TEMP_TABLE = new ArrayList();
	
	/**
	 * Each constant is constructed and registered first, and then the static block after it
	 * appends seven cent values rising from 0. That block runs before the next constant is built.
	 * getScaleFrequency subtracts these equal tables, degree by degree, from the table it is
	 * given.
	 */
	public static final vTemp EQUAL_MAJOR = new vTemp("Equal major");
	static
	{
	EQUAL_MAJOR.add(new Double(0));
	EQUAL_MAJOR.add(new Double(200));
	EQUAL_MAJOR.add(new Double(400));
	EQUAL_MAJOR.add(new Double(500)); 
	EQUAL_MAJOR.add(new Double(700)); 
	EQUAL_MAJOR.add(new Double(900));
	EQUAL_MAJOR.add(new Double(1100));
	}
	/**
	 * Each harmonic table shares slots 0, 1, 3, 4 and 6 with the major table of the same type;
	 * only slots 2 and 5 differ, here 300 against 400 and 800 against 900.
	 */
	public static final vTemp EQUAL_MINOR_HARMONIC = new vTemp("Equal minor harmonic");
	static
	{
	EQUAL_MINOR_HARMONIC.add(new Double(0));
	EQUAL_MINOR_HARMONIC.add(new Double(200));
	EQUAL_MINOR_HARMONIC.add(new Double(300));
	EQUAL_MINOR_HARMONIC.add(new Double(500)); 
	EQUAL_MINOR_HARMONIC.add(new Double(700)); 
	EQUAL_MINOR_HARMONIC.add(new Double(800));
	EQUAL_MINOR_HARMONIC.add(new Double(1100));
	}
	/**
	 * For every type, the minor harmonic and minor aeolian tables share their first six values and
	 * differ only in slot 6; here that is 1100 against 1000.
	 */
	public static final vTemp EQUAL_MINOR_AEOLIAN = new vTemp("Equal minor aeolian");
	static
	{
	EQUAL_MINOR_AEOLIAN.add(new Double(0));
	EQUAL_MINOR_AEOLIAN.add(new Double(200));
	EQUAL_MINOR_AEOLIAN.add(new Double(300));
	EQUAL_MINOR_AEOLIAN.add(new Double(500)); 
	EQUAL_MINOR_AEOLIAN.add(new Double(700)); 
	EQUAL_MINOR_AEOLIAN.add(new Double(800));
	EQUAL_MINOR_AEOLIAN.add(new Double(1000));
	}
	
	public static final vTemp PYTH_MAJOR = new vTemp("Pythagorean major");
	static
	{
	PYTH_MAJOR.add(new Double(0));
	PYTH_MAJOR.add(new Double(204));
	PYTH_MAJOR.add(new Double(408));
	PYTH_MAJOR.add(new Double(498));
	PYTH_MAJOR.add(new Double(702));
	PYTH_MAJOR.add(new Double(906));
	PYTH_MAJOR.add(new Double(1110));
	}	
	public static final vTemp PYTH_MINOR_HARMONIC = new vTemp("Pythagorean minor harmonic");
	static
	{
	PYTH_MINOR_HARMONIC.add(new Double(0));
	PYTH_MINOR_HARMONIC.add(new Double(204));
	PYTH_MINOR_HARMONIC.add(new Double(294));
	PYTH_MINOR_HARMONIC.add(new Double(498));
	PYTH_MINOR_HARMONIC.add(new Double(702));
	PYTH_MINOR_HARMONIC.add(new Double(792));
	PYTH_MINOR_HARMONIC.add(new Double(1110));
	}	
	public static final vTemp PYTH_MINOR_AEOLIAN = new vTemp("Pythagorean minor aeolian");
	static
	{
	PYTH_MINOR_AEOLIAN.add(new Double(0));
	PYTH_MINOR_AEOLIAN.add(new Double(204));
	PYTH_MINOR_AEOLIAN.add(new Double(294));
	PYTH_MINOR_AEOLIAN.add(new Double(498));
	PYTH_MINOR_AEOLIAN.add(new Double(702));
	PYTH_MINOR_AEOLIAN.add(new Double(792));
	PYTH_MINOR_AEOLIAN.add(new Double(996));
	}	
	
	public static final vTemp JUST_MAJOR = new vTemp("Just major");
	static
	{
	JUST_MAJOR.add(new Double(0));
	JUST_MAJOR.add(new Double(204));
	JUST_MAJOR.add(new Double(386));
	JUST_MAJOR.add(new Double(498));
	JUST_MAJOR.add(new Double(702));
	JUST_MAJOR.add(new Double(884));
	JUST_MAJOR.add(new Double(1088));
	}	
	public static final vTemp JUST_MINOR_HARMONIC = new vTemp("Just minor harmonic");
	static
	{
	JUST_MINOR_HARMONIC.add(new Double(0));
	JUST_MINOR_HARMONIC.add(new Double(204));
	JUST_MINOR_HARMONIC.add(new Double(316));
	JUST_MINOR_HARMONIC.add(new Double(498));
	JUST_MINOR_HARMONIC.add(new Double(702));
	JUST_MINOR_HARMONIC.add(new Double(814));
	JUST_MINOR_HARMONIC.add(new Double(1088));
	}	
	public static final vTemp JUST_MINOR_AEOLIAN = new vTemp("Just minor aeolian");
	static
	{
	JUST_MINOR_AEOLIAN.add(new Double(0));
	JUST_MINOR_AEOLIAN.add(new Double(204));
	JUST_MINOR_AEOLIAN.add(new Double(316));
	JUST_MINOR_AEOLIAN.add(new Double(498));
	JUST_MINOR_AEOLIAN.add(new Double(702));
	JUST_MINOR_AEOLIAN.add(new Double(814));
	JUST_MINOR_AEOLIAN.add(new Double(996));
	}	
	
	/**
	 * Type names join their words with underscores because the constructor splits at the first
	 * space only. A space inside the type would move part of it into the mode, and the table would
	 * then match no list.
	 */
	public static final vTemp MARSH_COMMA_MEANTONE_MAJOR = new vTemp("4/25_comma_meantone major");
	static
	{
	MARSH_COMMA_MEANTONE_MAJOR.add(new Double(0));
	MARSH_COMMA_MEANTONE_MAJOR.add(new Double(197));
	MARSH_COMMA_MEANTONE_MAJOR.add(new Double(394));
	MARSH_COMMA_MEANTONE_MAJOR.add(new Double(501.5));
	MARSH_COMMA_MEANTONE_MAJOR.add(new Double(698.5));
	MARSH_COMMA_MEANTONE_MAJOR.add(new Double(895.5));
	MARSH_COMMA_MEANTONE_MAJOR.add(new Double(1092.5));
	}	
	public static final vTemp MARSH_COMMA_MEANTONE_MINOR_HARMONIC = new vTemp("4/25_comma_meantone minor harmonic");
	static
	{
	MARSH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(0));
	MARSH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(197));
	MARSH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(304.5));
	MARSH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(501.5));
	MARSH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(698.5));
	MARSH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(788));
	MARSH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(1092.5));
	}	
	public static final vTemp MARSH_COMMA_MEANTONE_MINOR_AEOLIAN = new vTemp("4/25_comma_meantone minor aeolian");
	static
	{
	MARSH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(0));
	MARSH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(197));
	MARSH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(304.5));
	MARSH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(501.5));
	MARSH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(698.5));
	MARSH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(788));
	MARSH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(1003));
	}	

	public static final vTemp SIXTH_COMMA_MEANTONE_MAJOR = new vTemp("1/6_comma_meantone major");
	static
	{
	SIXTH_COMMA_MEANTONE_MAJOR.add(new Double(0));
	SIXTH_COMMA_MEANTONE_MAJOR.add(new Double(196));
	SIXTH_COMMA_MEANTONE_MAJOR.add(new Double(392));
	SIXTH_COMMA_MEANTONE_MAJOR.add(new Double(502));
	SIXTH_COMMA_MEANTONE_MAJOR.add(new Double(698));
	SIXTH_COMMA_MEANTONE_MAJOR.add(new Double(894));
	SIXTH_COMMA_MEANTONE_MAJOR.add(new Double(1090));
	}	
	public static final vTemp SIXTH_COMMA_MEANTONE_MINOR_HARMONIC = new vTemp("1/6_comma_meantone minor harmonic");
	static
	{
	SIXTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(0));
	SIXTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(196));
	SIXTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(306));
	SIXTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(502));
	SIXTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(698));
	SIXTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(784));
	SIXTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(1090));
	}	
	public static final vTemp SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN = new vTemp("1/6_comma_meantone minor aeolian");
	static
	{
	SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(0));
	SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(196));
	SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(306));
	SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(502));
	SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(698));
	SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(784));
	SIXTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(1004));
	}	
	
	public static final vTemp FIFTH_COMMA_MEANTONE_MAJOR = new vTemp("1/5_comma_meantone major");
	static
	{
	FIFTH_COMMA_MEANTONE_MAJOR.add(new Double(0));
	FIFTH_COMMA_MEANTONE_MAJOR.add(new Double(195));
	FIFTH_COMMA_MEANTONE_MAJOR.add(new Double(391));
	FIFTH_COMMA_MEANTONE_MAJOR.add(new Double(502));
	FIFTH_COMMA_MEANTONE_MAJOR.add(new Double(698));
	FIFTH_COMMA_MEANTONE_MAJOR.add(new Double(893));
	FIFTH_COMMA_MEANTONE_MAJOR.add(new Double(1088));
	}	
	public static final vTemp FIFTH_COMMA_MEANTONE_MINOR_HARMONIC = new vTemp("1/5_comma_meantone minor harmonic");
	static
	{
	FIFTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(0));
	FIFTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(195));
	FIFTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(307));
	FIFTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(502));
	FIFTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(698));
	FIFTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(781));
	FIFTH_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(1088));
	}	
	public static final vTemp FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN = new vTemp("1/5_comma_meantone minor aeolian");
	static
	{
	FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(0));
	FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(195));
	FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(307));
	FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(502));
	FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(698));
	FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(781));
	FIFTH_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(1005));
	}	
	
	public static final vTemp QUARTER_COMMA_MEANTONE_MAJOR = new vTemp("1/4_comma_meantone major");
	static
	{
	QUARTER_COMMA_MEANTONE_MAJOR.add(new Double(0));
	QUARTER_COMMA_MEANTONE_MAJOR.add(new Double(193));
	QUARTER_COMMA_MEANTONE_MAJOR.add(new Double(386));
	QUARTER_COMMA_MEANTONE_MAJOR.add(new Double(503.5));
	QUARTER_COMMA_MEANTONE_MAJOR.add(new Double(696.5));
	QUARTER_COMMA_MEANTONE_MAJOR.add(new Double(889.5));
	QUARTER_COMMA_MEANTONE_MAJOR.add(new Double(1083));
	}	
	public static final vTemp QUARTER_COMMA_MEANTONE_MINOR_HARMONIC = new vTemp("1/4_comma_meantone minor harmonic");
	static
	{
	QUARTER_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(0));
	QUARTER_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(193));
	QUARTER_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(310));
	QUARTER_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(503.5));
	QUARTER_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(696.5));
	QUARTER_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(781));
	QUARTER_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(1083));
	}	
	public static final vTemp QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN = new vTemp("1/4_comma_meantone minor aeolian");
	static
	{
	QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(0));
	QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(193));
	QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(310));
	QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(503.5));
	QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(696.5));
	QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(781));
	QUARTER_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(1006));
	}	
	
	/**
	 * Values with a decimal fraction are used unrounded. For example, getScaleFrequency moves the
	 * second major degree by 191.8 - 200 = -8.2 cents against EQUAL_MAJOR.
	 */
	public static final vTemp ZARLINO_COMMA_MEANTONE_MAJOR = new vTemp("2/7_comma_meantone major");
	static
	{
	ZARLINO_COMMA_MEANTONE_MAJOR.add(new Double(0));
	ZARLINO_COMMA_MEANTONE_MAJOR.add(new Double(191.8));
	ZARLINO_COMMA_MEANTONE_MAJOR.add(new Double(383.6));
	ZARLINO_COMMA_MEANTONE_MAJOR.add(new Double(504.1));
	ZARLINO_COMMA_MEANTONE_MAJOR.add(new Double(695.9));
	ZARLINO_COMMA_MEANTONE_MAJOR.add(new Double(887.7));
	ZARLINO_COMMA_MEANTONE_MAJOR.add(new Double(1079.5));
	}	
	public static final vTemp ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC = new vTemp("2/7_comma_meantone minor harmonic");
	static
	{
	ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(0));
	ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(191.8));
	ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(312.3));
	ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(504.1));
	ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(695.9));
	ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(767.2));
	ZARLINO_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(1079.5));
	}	
	public static final vTemp ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN = new vTemp("2/7_comma_meantone minor aeolian");
	static
	{
	ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(0));
	ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(191.8));
	ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(312.3));
	ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(504.1));
	ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(695.9));
	ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(767.2));
	ZARLINO_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(1008.2));
	}	
	
	public static final vTemp THIRD_COMMA_MEANTONE_MAJOR = new vTemp("1/3_comma_meantone major");
	static
	{
	THIRD_COMMA_MEANTONE_MAJOR.add(new Double(0));
	THIRD_COMMA_MEANTONE_MAJOR.add(new Double(189.5));
	THIRD_COMMA_MEANTONE_MAJOR.add(new Double(379.25));
	THIRD_COMMA_MEANTONE_MAJOR.add(new Double(505.25));
	THIRD_COMMA_MEANTONE_MAJOR.add(new Double(694.75));
	THIRD_COMMA_MEANTONE_MAJOR.add(new Double(884.5));
	THIRD_COMMA_MEANTONE_MAJOR.add(new Double(1074));
	}	
	public static final vTemp THIRD_COMMA_MEANTONE_MINOR_HARMONIC = new vTemp("1/3_comma_meantone minor harmonic");
	static
	{
	THIRD_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(0));
	THIRD_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(189.5));
	THIRD_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(315.75));
	THIRD_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(505.25));
	THIRD_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(694.75));
	THIRD_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(758.25));
	THIRD_COMMA_MEANTONE_MINOR_HARMONIC.add(new Double(1074));
	}	
	public static final vTemp THIRD_COMMA_MEANTONE_MINOR_AEOLIAN = new vTemp("1/3_comma_meantone minor aeolian");
	static
	{
	THIRD_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(0));
	THIRD_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(189.5));
	THIRD_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(315.75));
	THIRD_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(505.25));
	THIRD_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(694.75));
	THIRD_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(758.25));
	THIRD_COMMA_MEANTONE_MINOR_AEOLIAN.add(new Double(1010.5));
	}	
	
	public static final vTemp LUCY_MEANTONE_MAJOR = new vTemp("Lucy_Tuning major");
	static
	{
	LUCY_MEANTONE_MAJOR.add(new Double(0));
	LUCY_MEANTONE_MAJOR.add(new Double(191));
	LUCY_MEANTONE_MAJOR.add(new Double(382));
	LUCY_MEANTONE_MAJOR.add(new Double(504.5));
	LUCY_MEANTONE_MAJOR.add(new Double(695.5));
	LUCY_MEANTONE_MAJOR.add(new Double(886.5));
	LUCY_MEANTONE_MAJOR.add(new Double(1077.5));
	}	
	public static final vTemp LUCY_MEANTONE_MINOR_HARMONIC = new vTemp("Lucy_Tuning minor harmonic");
	static
	{
	LUCY_MEANTONE_MINOR_HARMONIC.add(new Double(0));
	LUCY_MEANTONE_MINOR_HARMONIC.add(new Double(191));
	LUCY_MEANTONE_MINOR_HARMONIC.add(new Double(313.5));
	LUCY_MEANTONE_MINOR_HARMONIC.add(new Double(504.5));
	LUCY_MEANTONE_MINOR_HARMONIC.add(new Double(695.5));
	LUCY_MEANTONE_MINOR_HARMONIC.add(new Double(764));
	LUCY_MEANTONE_MINOR_HARMONIC.add(new Double(1077.5));
	}	
	public static final vTemp LUCY_MEANTONE_MINOR_AEOLIAN = new vTemp("Lucy_Tuning minor aeolian");
	static
	{
	LUCY_MEANTONE_MINOR_AEOLIAN.add(new Double(0));
	LUCY_MEANTONE_MINOR_AEOLIAN.add(new Double(191));
	LUCY_MEANTONE_MINOR_AEOLIAN.add(new Double(313.5));
	LUCY_MEANTONE_MINOR_AEOLIAN.add(new Double(504.5));
	LUCY_MEANTONE_MINOR_AEOLIAN.add(new Double(695.5));
	LUCY_MEANTONE_MINOR_AEOLIAN.add(new Double(764));
	LUCY_MEANTONE_MINOR_AEOLIAN.add(new Double(1009));
	}	
	
	public static final vTemp WERCKMEISTER_III_MAJOR = new vTemp("Werckmeister_III major");
	static
	{
	WERCKMEISTER_III_MAJOR.add(new Double(0));
	WERCKMEISTER_III_MAJOR.add(new Double(192));
	WERCKMEISTER_III_MAJOR.add(new Double(390));
	WERCKMEISTER_III_MAJOR.add(new Double(498));
	WERCKMEISTER_III_MAJOR.add(new Double(696));
	WERCKMEISTER_III_MAJOR.add(new Double(888));
	WERCKMEISTER_III_MAJOR.add(new Double(1092));
	}	
	public static final vTemp WERCKMEISTER_III_MINOR_HARMONIC = new vTemp("Werckmeister_III minor harmonic");
	static
	{
	WERCKMEISTER_III_MINOR_HARMONIC.add(new Double(0));
	WERCKMEISTER_III_MINOR_HARMONIC.add(new Double(192));
	WERCKMEISTER_III_MINOR_HARMONIC.add(new Double(294));
	WERCKMEISTER_III_MINOR_HARMONIC.add(new Double(498));
	WERCKMEISTER_III_MINOR_HARMONIC.add(new Double(696));
	WERCKMEISTER_III_MINOR_HARMONIC.add(new Double(792));
	WERCKMEISTER_III_MINOR_HARMONIC.add(new Double(1092));
	}	
	public static final vTemp WERCKMEISTER_III_MINOR_AEOLIAN = new vTemp("Werckmeister_III minor aeolian");
	static
	{
	WERCKMEISTER_III_MINOR_AEOLIAN.add(new Double(0));
	WERCKMEISTER_III_MINOR_AEOLIAN.add(new Double(192));
	WERCKMEISTER_III_MINOR_AEOLIAN.add(new Double(294));
	WERCKMEISTER_III_MINOR_AEOLIAN.add(new Double(498));
	WERCKMEISTER_III_MINOR_AEOLIAN.add(new Double(696));
	WERCKMEISTER_III_MINOR_AEOLIAN.add(new Double(792));
	WERCKMEISTER_III_MINOR_AEOLIAN.add(new Double(996));
	}	

	public static final vTemp YOUNG_I_MAJOR = new vTemp("Young_I major");
	static
	{
	YOUNG_I_MAJOR.add(new Double(0));
	YOUNG_I_MAJOR.add(new Double(196));
	YOUNG_I_MAJOR.add(new Double(392));
	YOUNG_I_MAJOR.add(new Double(500));
	YOUNG_I_MAJOR.add(new Double(698));
	YOUNG_I_MAJOR.add(new Double(894));
	YOUNG_I_MAJOR.add(new Double(1092));
	}	
	public static final vTemp YOUNG_I_MINOR_HARMONIC = new vTemp("Young_I minor harmonic");
	static
	{
	YOUNG_I_MINOR_HARMONIC.add(new Double(0));
	YOUNG_I_MINOR_HARMONIC.add(new Double(196));
	YOUNG_I_MINOR_HARMONIC.add(new Double(298));
	YOUNG_I_MINOR_HARMONIC.add(new Double(500));
	YOUNG_I_MINOR_HARMONIC.add(new Double(698));
	YOUNG_I_MINOR_HARMONIC.add(new Double(796));
	YOUNG_I_MINOR_HARMONIC.add(new Double(1092));
	}	
	public static final vTemp YOUNG_I_MINOR_AEOLIAN = new vTemp("Young_I minor aeolian");
	static
	{
	YOUNG_I_MINOR_AEOLIAN.add(new Double(0));
	YOUNG_I_MINOR_AEOLIAN.add(new Double(196));
	YOUNG_I_MINOR_AEOLIAN.add(new Double(298));
	YOUNG_I_MINOR_AEOLIAN.add(new Double(500));
	YOUNG_I_MINOR_AEOLIAN.add(new Double(698));
	YOUNG_I_MINOR_AEOLIAN.add(new Double(796));
	YOUNG_I_MINOR_AEOLIAN.add(new Double(1000));
	}	
	
	public static final vTemp YOUNG_II_MAJOR = new vTemp("Young_II major");
	static
	{
	YOUNG_II_MAJOR.add(new Double(0));
	YOUNG_II_MAJOR.add(new Double(196));
	YOUNG_II_MAJOR.add(new Double(392));
	YOUNG_II_MAJOR.add(new Double(498));
	YOUNG_II_MAJOR.add(new Double(698));
	YOUNG_II_MAJOR.add(new Double(894));
	YOUNG_II_MAJOR.add(new Double(1090));
	}	
	public static final vTemp YOUNG_II_MINOR_HARMONIC = new vTemp("Young_II minor harmonic");
	static
	{
	YOUNG_II_MINOR_HARMONIC.add(new Double(0));
	YOUNG_II_MINOR_HARMONIC.add(new Double(196));
	YOUNG_II_MINOR_HARMONIC.add(new Double(294));
	YOUNG_II_MINOR_HARMONIC.add(new Double(498));
	YOUNG_II_MINOR_HARMONIC.add(new Double(698));
	YOUNG_II_MINOR_HARMONIC.add(new Double(792));
	YOUNG_II_MINOR_HARMONIC.add(new Double(1090));
	}	
	public static final vTemp YOUNG_II_MINOR_AEOLIAN = new vTemp("Young_II minor aeolian");
	static
	{
	YOUNG_II_MINOR_AEOLIAN.add(new Double(0));
	YOUNG_II_MINOR_AEOLIAN.add(new Double(196));
	YOUNG_II_MINOR_AEOLIAN.add(new Double(294));
	YOUNG_II_MINOR_AEOLIAN.add(new Double(498));
	YOUNG_II_MINOR_AEOLIAN.add(new Double(698));
	YOUNG_II_MINOR_AEOLIAN.add(new Double(792));
	YOUNG_II_MINOR_AEOLIAN.add(new Double(996));
	}	
	
	public static final vTemp VALLOTTI_MAJOR = new vTemp("Vallotti major");
	static
	{
	VALLOTTI_MAJOR.add(new Double(0));
	VALLOTTI_MAJOR.add(new Double(196));
	VALLOTTI_MAJOR.add(new Double(392));
	VALLOTTI_MAJOR.add(new Double(502));
	VALLOTTI_MAJOR.add(new Double(698));
	VALLOTTI_MAJOR.add(new Double(894));
	VALLOTTI_MAJOR.add(new Double(1090));
	}	
	public static final vTemp VALLOTTI_MINOR_HARMONIC = new vTemp("Vallotti minor harmonic");
	static
	{
	VALLOTTI_MINOR_HARMONIC.add(new Double(0));
	VALLOTTI_MINOR_HARMONIC.add(new Double(196));
	VALLOTTI_MINOR_HARMONIC.add(new Double(298));
	VALLOTTI_MINOR_HARMONIC.add(new Double(502));
	VALLOTTI_MINOR_HARMONIC.add(new Double(698));
	VALLOTTI_MINOR_HARMONIC.add(new Double(796));
	VALLOTTI_MINOR_HARMONIC.add(new Double(1090));
	}	
	public static final vTemp VALLOTTI_MINOR_AEOLIAN = new vTemp("Vallotti minor aeolian");
	static
	{
	VALLOTTI_MINOR_AEOLIAN.add(new Double(0));
	VALLOTTI_MINOR_AEOLIAN.add(new Double(196));
	VALLOTTI_MINOR_AEOLIAN.add(new Double(298));
	VALLOTTI_MINOR_AEOLIAN.add(new Double(502));
	VALLOTTI_MINOR_AEOLIAN.add(new Double(698));
	VALLOTTI_MINOR_AEOLIAN.add(new Double(796));
	VALLOTTI_MINOR_AEOLIAN.add(new Double(1000));
	}	
	
	public static final vTemp ENGLISH_EIGHTEENTH_CENTURY_MAJOR = new vTemp("English_18_century major");
	static
	{
	ENGLISH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(0));
	ENGLISH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(193));
	ENGLISH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(386));
	ENGLISH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(497));
	ENGLISH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(696.5));
	ENGLISH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(889.5));
	ENGLISH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(1086));
	}	
	public static final vTemp ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC = new vTemp("English_18_century minor harmonic");
	static
	{
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(0));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(193));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(290));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(497));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(696.5));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(786));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(1086));
	}	
	public static final vTemp ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN = new vTemp("English_18_century minor aeolian");
	static
	{
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(0));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(193));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(290));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(497));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(696.5));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(786));
	ENGLISH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(993));
	}	
	
	public static final vTemp FRENCH_EIGHTEENTH_CENTURY_MAJOR = new vTemp("French_18_century major");
	static
	{
	FRENCH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(0));
	FRENCH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(196));
	FRENCH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(392));
	FRENCH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(498));
	FRENCH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(698));
	FRENCH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(894));
	FRENCH_EIGHTEENTH_CENTURY_MAJOR.add(new Double(1092));
	}	
	public static final vTemp FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC = new vTemp("French_18_century minor harmonic");
	static
	{
	FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(0));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(196));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(292));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(498));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(698));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(788));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_HARMONIC.add(new Double(1092));
	}	
	public static final vTemp FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN = new vTemp("French_18_century minor aeolian");
	static
	{
	FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(0));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(196));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(292));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(498));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(698));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(788));
	FRENCH_EIGHTEENTH_CENTURY_MINOR_AEOLIAN.add(new Double(996));
	}	
	
	public static final vTemp KIRNBERGER_II_MAJOR = new vTemp("Kirnberger_II major");
	static
	{
	KIRNBERGER_II_MAJOR.add(new Double(0));
	KIRNBERGER_II_MAJOR.add(new Double(204));
	KIRNBERGER_II_MAJOR.add(new Double(386));
	KIRNBERGER_II_MAJOR.add(new Double(498));
	KIRNBERGER_II_MAJOR.add(new Double(702));
	KIRNBERGER_II_MAJOR.add(new Double(895));
	KIRNBERGER_II_MAJOR.add(new Double(1088));
	}	
	public static final vTemp KIRNBERGER_II_MINOR_HARMONIC = new vTemp("Kirnberger_II minor harmonic");
	static
	{
	KIRNBERGER_II_MINOR_HARMONIC.add(new Double(0));
	KIRNBERGER_II_MINOR_HARMONIC.add(new Double(204));
	KIRNBERGER_II_MINOR_HARMONIC.add(new Double(294));
	KIRNBERGER_II_MINOR_HARMONIC.add(new Double(498));
	KIRNBERGER_II_MINOR_HARMONIC.add(new Double(702));
	KIRNBERGER_II_MINOR_HARMONIC.add(new Double(792));
	KIRNBERGER_II_MINOR_HARMONIC.add(new Double(1088));
	}	
	public static final vTemp KIRNBERGER_II_MINOR_AEOLIAN = new vTemp("Kirnberger_II minor aeolian");
	static
	{
	KIRNBERGER_II_MINOR_AEOLIAN.add(new Double(0));
	KIRNBERGER_II_MINOR_AEOLIAN.add(new Double(204));
	KIRNBERGER_II_MINOR_AEOLIAN.add(new Double(294));
	KIRNBERGER_II_MINOR_AEOLIAN.add(new Double(498));
	KIRNBERGER_II_MINOR_AEOLIAN.add(new Double(702));
	KIRNBERGER_II_MINOR_AEOLIAN.add(new Double(792));
	KIRNBERGER_II_MINOR_AEOLIAN.add(new Double(996));
	}	
	
	public static final vTemp KIRNBERGER_III_MAJOR = new vTemp("Kirnberger_III major");
	static
	{
	KIRNBERGER_III_MAJOR.add(new Double(0));
	KIRNBERGER_III_MAJOR.add(new Double(193));
	KIRNBERGER_III_MAJOR.add(new Double(386));
	KIRNBERGER_III_MAJOR.add(new Double(498));
	KIRNBERGER_III_MAJOR.add(new Double(696.5));
	KIRNBERGER_III_MAJOR.add(new Double(889.5));
	KIRNBERGER_III_MAJOR.add(new Double(1088));
	}	
	public static final vTemp KIRNBERGER_III_MINOR_HARMONIC = new vTemp("Kirnberger_III minor harmonic");
	static
	{
	KIRNBERGER_III_MINOR_HARMONIC.add(new Double(0));
	KIRNBERGER_III_MINOR_HARMONIC.add(new Double(193));
	KIRNBERGER_III_MINOR_HARMONIC.add(new Double(294));
	KIRNBERGER_III_MINOR_HARMONIC.add(new Double(498));
	KIRNBERGER_III_MINOR_HARMONIC.add(new Double(696.5));
	KIRNBERGER_III_MINOR_HARMONIC.add(new Double(792));
	KIRNBERGER_III_MINOR_HARMONIC.add(new Double(1088));
	}	
	public static final vTemp KIRNBERGER_III_MINOR_AEOLIAN = new vTemp("Kirnberger_III minor aeolian");
	static
	{
	KIRNBERGER_III_MINOR_AEOLIAN.add(new Double(0));
	KIRNBERGER_III_MINOR_AEOLIAN.add(new Double(193));
	KIRNBERGER_III_MINOR_AEOLIAN.add(new Double(294));
	KIRNBERGER_III_MINOR_AEOLIAN.add(new Double(498));
	KIRNBERGER_III_MINOR_AEOLIAN.add(new Double(696.5));
	KIRNBERGER_III_MINOR_AEOLIAN.add(new Double(792));
	KIRNBERGER_III_MINOR_AEOLIAN.add(new Double(996));
	}	
	
	/**
	 * Its three tables are the last ones added to each mode list, so getAllTempType returns this
	 * type last.
	 */
	public static final vTemp BACH_WELL_TEMPERED_MAJOR = new vTemp("Bach_well_tempered major");
	static
	{
	BACH_WELL_TEMPERED_MAJOR.add(new Double(0));
	BACH_WELL_TEMPERED_MAJOR.add(new Double(194.5));
	BACH_WELL_TEMPERED_MAJOR.add(new Double(389));
	BACH_WELL_TEMPERED_MAJOR.add(new Double(498));
	BACH_WELL_TEMPERED_MAJOR.add(new Double(697));
	BACH_WELL_TEMPERED_MAJOR.add(new Double(892));
	BACH_WELL_TEMPERED_MAJOR.add(new Double(1091));
	}	
	public static final vTemp BACH_WELL_TEMPERED_MINOR_HARMONIC = new vTemp("Bach_well_tempered minor harmonic");
	static
	{
	BACH_WELL_TEMPERED_MINOR_HARMONIC.add(new Double(0));
	BACH_WELL_TEMPERED_MINOR_HARMONIC.add(new Double(194.5));
	BACH_WELL_TEMPERED_MINOR_HARMONIC.add(new Double(294));
	BACH_WELL_TEMPERED_MINOR_HARMONIC.add(new Double(498));
	BACH_WELL_TEMPERED_MINOR_HARMONIC.add(new Double(697));
	BACH_WELL_TEMPERED_MINOR_HARMONIC.add(new Double(792));
	BACH_WELL_TEMPERED_MINOR_HARMONIC.add(new Double(1091));
	}	
	public static final vTemp BACH_WELL_TEMPERED_MINOR_AEOLIAN = new vTemp("Bach_well_tempered minor aeolian");
	static
	{
	BACH_WELL_TEMPERED_MINOR_AEOLIAN.add(new Double(0));
	BACH_WELL_TEMPERED_MINOR_AEOLIAN.add(new Double(194.5));
	BACH_WELL_TEMPERED_MINOR_AEOLIAN.add(new Double(294));
	BACH_WELL_TEMPERED_MINOR_AEOLIAN.add(new Double(498));
	BACH_WELL_TEMPERED_MINOR_AEOLIAN.add(new Double(697));
	BACH_WELL_TEMPERED_MINOR_AEOLIAN.add(new Double(792));
	BACH_WELL_TEMPERED_MINOR_AEOLIAN.add(new Double(996));
	}	
	
	/**
	 * split(" ", 2) cuts at the first space only, so "Just minor harmonic" gives type "Just" and
	 * mode "minor harmonic". A name with no space leaves tab with one element, so tab[1] throws
	 * ArrayIndexOutOfBoundsException and no table is made. A mode other than the three leaves the
	 * table in no list, and getTemp cannot find it.
	 */
	public vTemp(String name)
	{
		String[] tab=name.split(" ",2);
		
		this.name=name;
		this.type=tab[0];
		this.mode=tab[1];
		
		// The table joins its list before it holds any values; the static block that follows fills
		// this same object, so the list sees those values afterwards.
		if (tab[1].equals("minor harmonic"))
		{
			this.ALL_MINOR_HARMONIC_TEMP_TABLE.add(this);
		}
		if (tab[1].equals("major"))
		{
			this.ALL_MAJOR_TEMP_TABLE.add(this);
		}
		if (tab[1].equals("minor aeolian"))
		{
			this.ALL_MINOR_AEOLIAN_TEMP_TABLE.add(this);
		}
	}
	
	/**
	 * Returns the full name, so the table shows as, for example, "Just major" wherever it is
	 * printed; it returns null for an unnamed table.
	 */
	public String toString()
	{
		return this.name;
	}
	
	public String getMode()
	{
		return this.mode;
	}
	
	public String getType()
	{
		return this.type;
	}
	
	/**
	 * Reads types from the major list only, so a type is listed only if it has a major table. For
	 * the constants this gives 19 types in declaration order. The instance the method is called on
	 * plays no part.
	 */
	public String[] getAllTempType()
	{
		String[] nameTable = new String[ALL_MAJOR_TEMP_TABLE.size()];
		for(int i=0;i<ALL_MAJOR_TEMP_TABLE.size();i++)
		{
			nameTable[i]=((vTemp)ALL_MAJOR_TEMP_TABLE.get(i)).getType();
		}
		return nameTable;
	}
	
	/**
	 * index counts scale degrees from 0, the tonic, up to 6. Any other index throws
	 * IndexOutOfBoundsException on a seven-value table, and every index throws on an empty table.
	 */
	public double getTempValue(int index)
	{
		return ((Double)this.get(index)).doubleValue();
	}
	
	/**
	 * Returns the registered table itself, not a copy, so changing the result changes the shared
	 * constant. For example, getTemp("Just", "major") walks the major list until the type equals
	 * "Just" and returns JUST_MAJOR. An unknown type runs i past the end of the list, and get
	 * throws IndexOutOfBoundsException. An unknown mode skips all three branches and returns the
	 * empty unnamed table made first.
	 */
	public vTemp getTemp(String typ,String mod)//typ = Pyth,equal etc...
	{
		int i=0;
		vTemp temp=new vTemp();
		
		// At most one branch runs because the three mode strings differ, so i is still 0 when that
		// branch starts.
		if (mod.equals("minor harmonic"))
		{
			while (!((vTemp)ALL_MINOR_HARMONIC_TEMP_TABLE.get(i)).getType().equals(typ))
			{
				i++;
			}
			temp=(vTemp)ALL_MINOR_HARMONIC_TEMP_TABLE.get(i);
		}
		if (mod.equals("minor aeolian"))
		{
			while (!((vTemp)ALL_MINOR_AEOLIAN_TEMP_TABLE.get(i)).getType().equals(typ))
			{
				i++;
			}
			temp=(vTemp)ALL_MINOR_AEOLIAN_TEMP_TABLE.get(i);
		}
		if (mod.equals("major"))
		{
			while (!((vTemp)ALL_MAJOR_TEMP_TABLE.get(i)).getType().equals(typ))
			{
				i++;
			}
			temp=(vTemp)ALL_MAJOR_TEMP_TABLE.get(i);
		}
		return temp;
	}
	
	/**
	 * Entries are read in the map's key order. The first entry's value is added into every row,
	 * and the table index runs from 0 to 6 and then wraps. Trace with tempInput EQUAL_MAJOR,
	 * tempOutput JUST_MAJOR, first value 0 and third value 0: diff = 386 - 400 + 0 = -14, new_cent
	 * = -14 - 0 = -14, and the note's frequency is multiplied by 2^(-14/1200), about 0.9919. The
	 * input map is left unchanged.
	 */
	public TreeMap toTemp(TreeMap map, vTemp tempInput, vTemp tempOutput)
	{
		TreeMap newMap = new TreeMap();
		int i=0;
		
		// This separate iterator reads only the first entry, so the loop below can start again
		// from the beginning of the map.
		Iterator iter0 = map.entrySet().iterator();
		// An empty map makes next() throw NoSuchElementException.
		Map.Entry e0 = (Map.Entry)iter0.next();
		// This first value must be a Double or the cast throws ClassCastException; the other
		// values are only parsed through toString, so any text that parses as a double works for
		// them.
		double fundValue = ((Double)e0.getValue()).doubleValue();
		
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext())
		{
			// Get the next key...
			Map.Entry e = (Map.Entry)iter.next();
			Note currentNote = (Note)e.getKey();	
			double diff = tempOutput.getTempValue(i)
						  - tempInput.getTempValue(i) + fundValue;//to get degrees from the fundamental value
			double new_cent = diff - Double.parseDouble(map.get(currentNote).toString()); //diff(between degrees) - the value of current note that's making the loop
			// The Note is rebuilt with the same name and octave, and toHertz moves its frequency
			// by new_cent; a new_cent of 0 leaves the frequency as it was.
			currentNote = new Note(currentNote.getName(),currentNote.getOctave(),toHertz(new_cent,currentNote.getFrequency()));
			newMap.put(currentNote,new Double(new_cent));
			i++;
			// Wrapping at 7 ties the index to the seven values of each table. Without it, the
			// eighth entry would ask getTempValue for index 7, which throws.
			if (i==7)i=0;
		}
		return newMap;
	}
	
	/**
	 * Multiplies freq by 2^(cents/1200), computed as exp(cents·ln2/1200). On 440 Hz, +1200 cents
	 * gives 880 Hz, -1200 cents gives 220 Hz, and 0 cents returns freq unchanged.
	 */
	public static double toHertz(double cents,double freq)
	{
		double result = 0;
		result = freq * Math.exp(cents * Math.log(2) / 1200);
		return result;
	}

	/**
	 * Inverse of toHertz: 1200·log2(newFreq/formerFreq). Going from 440 Hz to 880 Hz gives 1200
	 * cents, and equal frequencies give 0. A newFreq of zero gives negative infinity, and a
	 * negative ratio gives NaN.
	 */
	public static double toCents(double formerFreq,double newFreq)
	{
		double result = 0;
		result = (1200 / Math.log(2)) * Math.log (newFreq / formerFreq);
		return result;
	}
	
	
	
	/**
	 * Joins the names of the map's first seven keys into one string and compares it with each
	 * key's note names joined the same way. It returns the first matching key's toString, or the
	 * empty string when no key matches. The map needs at least seven entries, or concatTuning
	 * throws NoSuchElementException. The table the method is called on plays no part.
	 */
	public String getKeySignature(Map map)
	{
		Key[] array = Key.getAllKeys();
		String output = "";
		for (int i=0;i<array.length;i++)
		{
			if (this.concatTuning(map).equals(this.concat(array[i].getNotes())))
			{
				// break keeps the first match, so if two keys join to the same note names, the one
				// earlier in getAllKeys wins.
				output = array[i].toString();
				break;
			}
		}
		return output;
	}
	
	/**
	 * Splits the key text at every space and returns the second word. "Chromatic" is handled first
	 * because it has no second word, and tab[1] would throw. Because this split has no limit, a
	 * text "A minor harmonic" would give only "minor", unlike getMode(Map).
	 */
	public String getMode(Key k)
	{
		String output = "";
		if (k.toString().equals("Chromatic"))
		{
			output = "No mode";
		}
		else
		{
			String[] tab = k.toString().split(" ");
			output = tab[1];
		}
		return output;
	}
	
	/**
	 * Splits the signature at the first space only, so "A minor harmonic" gives "minor harmonic".
	 * When getKeySignature matches no key, the signature has no space, the split yields one
	 * element, and tab[1] throws ArrayIndexOutOfBoundsException.
	 */
	public String getMode(Map map)
	{
		String output = "";
		String signature = this.getKeySignature(map);
		String[] tab = signature.split(" ",2);
		output = tab[1];
		return output;
	}
	
	/**
	 * Returns the first key in the map's iteration order, which is the lowest key in a TreeMap; an
	 * empty map makes next() throw NoSuchElementException.
	 */
	public Note getFundamental(Map map)
	{
		Iterator it = map.entrySet().iterator();
		Map.Entry e = (Map.Entry)it.next();
		return (Note)e.getKey();
	}
	
	/**
	 * The first octave is filled from the key's scale notes, each moved by the cents of temperam
	 * less those of equal temperament at that degree. Example: 386 - 400 = -14 cents gives a
	 * factor 2^(-14/1200) ≈ 0.9919. Every later slot is then doubled from the slot one
	 * scale-length earlier. The scale may have at most seven notes, because the tables hold seven
	 * entries. If no mode matches, the first octave stays 0.
	 */
	public double[] getScaleFrequency(Key k, vTemp temperam,int octaveRange)
	{		
		Note[] scaleNote= Note.getScaleNotes(k);
		// The array has room for octaveRange copies of the scale. An octaveRange of 0 gives an
		// empty array, so the first write in a matching mode branch throws
		// ArrayIndexOutOfBoundsException.
		double[] frequency = new double[scaleNote.length * octaveRange];
		
		// The mode string picks which equal table to subtract. Each degree moves by the chosen
		// table's cents minus the equal ones, so passing the matching equal table as temperam
		// leaves the note frequencies as they are.
		if (k.getMode().equals("major"))
		{for (int i=0;i<scaleNote.length;i++)frequency[i] =  (scaleNote[i].getFrequency())*Math.exp((temperam.getTempValue(i)-EQUAL_MAJOR.getTempValue(i))*(Math.log(2)/1200));}
		
		if (k.getMode().equals("minor harmonic"))
		{for (int i=0;i<scaleNote.length;i++)frequency[i] =  (scaleNote[i].getFrequency())*Math.exp((temperam.getTempValue(i)-EQUAL_MINOR_HARMONIC.getTempValue(i))*(Math.log(2)/1200));}
		
		if (k.getMode().equals("minor aeolian"))
		{for (int i=0;i<scaleNote.length;i++)frequency[i] =  (scaleNote[i].getFrequency())*Math.exp((temperam.getTempValue(i)-EQUAL_MINOR_AEOLIAN.getTempValue(i))*(Math.log(2)/1200));}
		
		// Each pass reads a slot that is already written, either by the mode branch or by an
		// earlier pass, because the write position runs one scale-length ahead. For seven notes,
		// slot 7 is twice slot 0 and slot 14 is twice slot 7, which is four times slot 0.
		for (int i=0;i<(octaveRange - 1)*scaleNote.length;i++)
		{
			frequency[i + scaleNote.length] = 2*frequency[i];
		}	
		return frequency;	
	}
	
	/**
	 * Moves every note in tab by the ratio that takes n to frequency, keeping names and octaves,
	 * and writes the results back into tab, so the caller's Vector is what changes. Example: with
	 * n at 440 Hz and frequency 442, the ratio is about 1.004545, so a note at 880 Hz becomes
	 * about 884 Hz. n need not be in tab; if n's frequency is zero, the ratio is infinite or NaN.
	 */
	public void renewScale(Note n, double frequency, Vector tab)
	{
		double ratio = frequency/n.getFrequency();
		Vector output = new Vector();
		for (int i=0;i<tab.size();i++)
		{
			output.add(new Note(((Note)tab.get(i)).getName(),((Note)tab.get(i)).getOctave(),((Note)tab.get(i)).getFrequency()*ratio));
		}
		// All new notes are built before tab is emptied, because each one is computed from an old
		// entry.
		tab.removeAllElements();
		for (int i = 0;i<output.size();i++){tab.add(output.get(i));}
	}
	
	/**
	 * Joins the strings with no separator, so {"C","D","E"} gives "CDE".
	 */
	private String concat(String[] chain)
	{
		String output = "";
		for (int i=0;i<chain.length;i++)
		{
			output = output + chain[i];
		}
		return output;
	}
	
	/**
	 * Reads exactly seven keys, one before the loop and six inside it. A map with fewer entries
	 * throws NoSuchElementException, and keys after the seventh are ignored. Every key read must
	 * be a Note, or the cast throws ClassCastException.
	 */
	private String concatTuning(Map map)
	{
		Iterator iter = map.entrySet().iterator();
		String concaten = "";
		Map.Entry e = (Map.Entry)iter.next();
		concaten = ((Note)e.getKey()).getName();
		for (int z=0;z<6;z++)
		{
			e = (Map.Entry)iter.next();
			concaten = concaten + ((Note)e.getKey()).getName();
		}
		return concaten;
	}
}

/*
 * Holds integer arrays, and the positions within them, as public static members that callers read
 * directly without creating an object. Each STYLEABLE_n array lists int values, and each
 * STYLEABLE_n_INDEX_i constant equals i and names one position in STYLEABLE_n, so a lookup reads
 * STYLEABLE_n[STYLEABLE_n_INDEX_i]. The arrays are built once, when the class is initialized, and
 * nothing else runs. An index constant is only meaningful with the array whose number it carries.
 * If an array gains, loses or reorders entries, the constants for its later positions must be
 * renumbered with it, or they will select different values.
 */
package app.ids;

/**
 * Declared abstract so it cannot be created with new. Every member is static, so no instance is
 * needed, and a subclass would only share these same static fields rather than get copies of its
 * own.
 */
public abstract class ResourceIds {

   // Position of an attribute within its styleable array: STYLEABLE_n_INDEX_i indexes STYLEABLE_n.
   public final static int STYLEABLE_1_INDEX_0 = 0;
   /**
    * STYLEABLE_1 holds nine values, so its valid positions run 0 through 8, and the constants from
    * here to STYLEABLE_1_INDEX_8 name each one. Worked lookup: STYLEABLE_1[STYLEABLE_1_INDEX_1] is
    * STYLEABLE_1[1], which is 16843919. An index of 9 or more on this array would throw
    * ArrayIndexOutOfBoundsException.
    */
   public final static int STYLEABLE_1_INDEX_1 = 1;
   /**
    * Each constant is a compile-time constant, because it is a static final int set from a
    * literal. Java copies the number itself into every class that reads it, so changing this 2 has
    * no effect on those classes until they are recompiled.
    */
   public final static int STYLEABLE_1_INDEX_2 = 2;
   public final static int STYLEABLE_1_INDEX_3 = 3;
   public final static int STYLEABLE_1_INDEX_4 = 4;
   public final static int STYLEABLE_1_INDEX_5 = 5;
   public final static int STYLEABLE_1_INDEX_6 = 6;
   public final static int STYLEABLE_1_INDEX_7 = 7;
   /**
    * Reaches the last entry of STYLEABLE_1, 2130970053. Inserting a value anywhere earlier in
    * STYLEABLE_1 would push that entry to position 9 and leave this constant selecting a different
    * value.
    */
   public final static int STYLEABLE_1_INDEX_8 = 8;
   /**
    * STYLEABLE_2 has no index constants, so its four values can only be reached through a literal
    * position. STYLEABLE_3 has three entries, positions 0 to 2, and each is named here.
    */
   public final static int STYLEABLE_3_INDEX_0 = 0;
   public final static int STYLEABLE_3_INDEX_1 = 1;
   public final static int STYLEABLE_3_INDEX_2 = 2;
   /**
    * STYLEABLE_4 has 28 entries, and the constants below name every position from 0 to 27 with no
    * gap. A constant holds the position, not the value stored there: STYLEABLE_4_INDEX_0 is 0,
    * while STYLEABLE_4[0] is 2130968641.
    */
   public final static int STYLEABLE_4_INDEX_0 = 0;
   public final static int STYLEABLE_4_INDEX_1 = 1;
   public final static int STYLEABLE_4_INDEX_2 = 2;
   public final static int STYLEABLE_4_INDEX_3 = 3;
   public final static int STYLEABLE_4_INDEX_4 = 4;
   public final static int STYLEABLE_4_INDEX_5 = 5;
   public final static int STYLEABLE_4_INDEX_6 = 6;
   public final static int STYLEABLE_4_INDEX_7 = 7;
   /**
    * From position 8 to position 18 the stored values climb by one, from 2130968670 to 2130968680.
    * Position 7 holds 2130968668, and 2130968669 does not appear in this array.
    */
   public final static int STYLEABLE_4_INDEX_8 = 8;
   public final static int STYLEABLE_4_INDEX_9 = 9;
   public final static int STYLEABLE_4_INDEX_10 = 10;
   public final static int STYLEABLE_4_INDEX_11 = 11;
   public final static int STYLEABLE_4_INDEX_12 = 12;
   public final static int STYLEABLE_4_INDEX_13 = 13;
   public final static int STYLEABLE_4_INDEX_14 = 14;
   public final static int STYLEABLE_4_INDEX_15 = 15;
   public final static int STYLEABLE_4_INDEX_16 = 16;
   public final static int STYLEABLE_4_INDEX_17 = 17;
   public final static int STYLEABLE_4_INDEX_18 = 18;
   public final static int STYLEABLE_4_INDEX_19 = 19;
   public final static int STYLEABLE_4_INDEX_20 = 20;
   public final static int STYLEABLE_4_INDEX_21 = 21;
   public final static int STYLEABLE_4_INDEX_22 = 22;
   public final static int STYLEABLE_4_INDEX_23 = 23;
   public final static int STYLEABLE_4_INDEX_24 = 24;
   public final static int STYLEABLE_4_INDEX_25 = 25;
   public final static int STYLEABLE_4_INDEX_26 = 26;
   /**
    * Last valid position of STYLEABLE_4, whose entry is 2130970348.
    */
   public final static int STYLEABLE_4_INDEX_27 = 27;
   /**
    * STYLEABLE_5 and STYLEABLE_6 have no index constants. STYLEABLE_7 holds five values but names
    * only positions 0 and 2. Positions 1, 3 and 4, which hold 2130968919, 2130969926 and
    * 2130969937, have no constant.
    */
   public final static int STYLEABLE_7_INDEX_0 = 0;
   /**
    * Named positions need not be consecutive. This constant is 2 and selects 2130969397, although
    * position 1 has no name.
    */
   public final static int STYLEABLE_7_INDEX_2 = 2;
   /**
    * STYLEABLE_8 has 25 entries, positions 0 through 24. The constants cover 0 to 22 and then 24.
    * A value can sit at different positions in different arrays: 2130969926 is at position 22
    * here, at position 3 in STYLEABLE_7 and at position 37 in STYLEABLE_10. So a constant gives
    * the right value only when used with the array in its own name.
    */
   public final static int STYLEABLE_8_INDEX_0 = 0;
   public final static int STYLEABLE_8_INDEX_1 = 1;
   public final static int STYLEABLE_8_INDEX_2 = 2;
   public final static int STYLEABLE_8_INDEX_3 = 3;
   public final static int STYLEABLE_8_INDEX_4 = 4;
   public final static int STYLEABLE_8_INDEX_5 = 5;
   public final static int STYLEABLE_8_INDEX_6 = 6;
   public final static int STYLEABLE_8_INDEX_7 = 7;
   public final static int STYLEABLE_8_INDEX_8 = 8;
   /**
    * Position 9 holds 2130968692 and position 10 holds 2130968694. The value between them,
    * 2130968693, is not in STYLEABLE_8; it is the single entry of STYLEABLE_55 and is read there
    * through STYLEABLE_55_INDEX_0.
    */
   public final static int STYLEABLE_8_INDEX_9 = 9;
   public final static int STYLEABLE_8_INDEX_10 = 10;
   public final static int STYLEABLE_8_INDEX_11 = 11;
   public final static int STYLEABLE_8_INDEX_12 = 12;
   public final static int STYLEABLE_8_INDEX_13 = 13;
   public final static int STYLEABLE_8_INDEX_14 = 14;
   public final static int STYLEABLE_8_INDEX_15 = 15;
   public final static int STYLEABLE_8_INDEX_16 = 16;
   public final static int STYLEABLE_8_INDEX_17 = 17;
   public final static int STYLEABLE_8_INDEX_18 = 18;
   public final static int STYLEABLE_8_INDEX_19 = 19;
   public final static int STYLEABLE_8_INDEX_20 = 20;
   public final static int STYLEABLE_8_INDEX_21 = 21;
   public final static int STYLEABLE_8_INDEX_22 = 22;
   /**
    * Jumps from 22 to 24. Position 23 holds 2130969937 and has no constant, and 24 selects the
    * last entry, 2130969949.
    */
   public final static int STYLEABLE_8_INDEX_24 = 24;
   /**
    * STYLEABLE_9 has eleven entries that climb by one from 2130968755 to 2130968765. Only position
    * 0 is named, so this constant selects 2130968755.
    */
   public final static int STYLEABLE_9_INDEX_0 = 0;
   /**
    * STYLEABLE_10 has 42 entries, positions 0 through 41. Its constants skip positions 2 and 38,
    * which hold 16842904 and 2130969937.
    */
   public final static int STYLEABLE_10_INDEX_0 = 0;
   public final static int STYLEABLE_10_INDEX_1 = 1;
   /**
    * Numbering resumes at 3, which holds 16842923. Each constant's value equals its own position,
    * so the unnamed position 2 does not shift the constants after it.
    */
   public final static int STYLEABLE_10_INDEX_3 = 3;
   public final static int STYLEABLE_10_INDEX_4 = 4;
   public final static int STYLEABLE_10_INDEX_5 = 5;
   public final static int STYLEABLE_10_INDEX_6 = 6;
   /**
    * Position 7 holds 2130968783, the first of the larger values in this array; positions 0 to 6
    * hold the seven smaller ones.
    */
   public final static int STYLEABLE_10_INDEX_7 = 7;
   public final static int STYLEABLE_10_INDEX_8 = 8;
   public final static int STYLEABLE_10_INDEX_9 = 9;
   public final static int STYLEABLE_10_INDEX_10 = 10;
   public final static int STYLEABLE_10_INDEX_11 = 11;
   public final static int STYLEABLE_10_INDEX_12 = 12;
   public final static int STYLEABLE_10_INDEX_13 = 13;
   public final static int STYLEABLE_10_INDEX_14 = 14;
   public final static int STYLEABLE_10_INDEX_15 = 15;
   public final static int STYLEABLE_10_INDEX_16 = 16;
   public final static int STYLEABLE_10_INDEX_17 = 17;
   public final static int STYLEABLE_10_INDEX_18 = 18;
   public final static int STYLEABLE_10_INDEX_19 = 19;
   public final static int STYLEABLE_10_INDEX_20 = 20;
   public final static int STYLEABLE_10_INDEX_21 = 21;
   public final static int STYLEABLE_10_INDEX_22 = 22;
   public final static int STYLEABLE_10_INDEX_23 = 23;
   public final static int STYLEABLE_10_INDEX_24 = 24;
   public final static int STYLEABLE_10_INDEX_25 = 25;
   public final static int STYLEABLE_10_INDEX_26 = 26;
   public final static int STYLEABLE_10_INDEX_27 = 27;
   public final static int STYLEABLE_10_INDEX_28 = 28;
   public final static int STYLEABLE_10_INDEX_29 = 29;
   public final static int STYLEABLE_10_INDEX_30 = 30;
   public final static int STYLEABLE_10_INDEX_31 = 31;
   public final static int STYLEABLE_10_INDEX_32 = 32;
   public final static int STYLEABLE_10_INDEX_33 = 33;
   public final static int STYLEABLE_10_INDEX_34 = 34;
   public final static int STYLEABLE_10_INDEX_35 = 35;
   public final static int STYLEABLE_10_INDEX_36 = 36;
   public final static int STYLEABLE_10_INDEX_37 = 37;
   /**
    * Resumes after the unnamed position 38. Position 39 holds 2130969958, and the final constant,
    * 41, selects the last entry, 2130970200.
    */
   public final static int STYLEABLE_10_INDEX_39 = 39;
   public final static int STYLEABLE_10_INDEX_40 = 40;
   public final static int STYLEABLE_10_INDEX_41 = 41;
   /**
    * STYLEABLE_11 and STYLEABLE_12 have no constants. STYLEABLE_13 has two entries, so 0 and 1 are
    * its only valid positions.
    */
   public final static int STYLEABLE_13_INDEX_0 = 0;
   public final static int STYLEABLE_13_INDEX_1 = 1;
   /**
    * STYLEABLE_14 has three entries, positions 0 to 2. Position 1 holds 2130969616, which is also
    * the only entry of STYLEABLE_52, at position 0 there.
    */
   public final static int STYLEABLE_14_INDEX_0 = 0;
   public final static int STYLEABLE_14_INDEX_1 = 1;
   public final static int STYLEABLE_14_INDEX_2 = 2;
   /**
    * STYLEABLE_15 has 33 entries, and every position from 0 through 32 is named. Positions 7 to 17
    * hold a run climbing by one from 2130969209 to 2130969219, so
    * STYLEABLE_15[STYLEABLE_15_INDEX_12] is 2130969214.
    */
   public final static int STYLEABLE_15_INDEX_0 = 0;
   public final static int STYLEABLE_15_INDEX_1 = 1;
   public final static int STYLEABLE_15_INDEX_2 = 2;
   public final static int STYLEABLE_15_INDEX_3 = 3;
   public final static int STYLEABLE_15_INDEX_4 = 4;
   public final static int STYLEABLE_15_INDEX_5 = 5;
   public final static int STYLEABLE_15_INDEX_6 = 6;
   public final static int STYLEABLE_15_INDEX_7 = 7;
   public final static int STYLEABLE_15_INDEX_8 = 8;
   public final static int STYLEABLE_15_INDEX_9 = 9;
   public final static int STYLEABLE_15_INDEX_10 = 10;
   public final static int STYLEABLE_15_INDEX_11 = 11;
   public final static int STYLEABLE_15_INDEX_12 = 12;
   public final static int STYLEABLE_15_INDEX_13 = 13;
   public final static int STYLEABLE_15_INDEX_14 = 14;
   public final static int STYLEABLE_15_INDEX_15 = 15;
   public final static int STYLEABLE_15_INDEX_16 = 16;
   public final static int STYLEABLE_15_INDEX_17 = 17;
   public final static int STYLEABLE_15_INDEX_18 = 18;
   public final static int STYLEABLE_15_INDEX_19 = 19;
   public final static int STYLEABLE_15_INDEX_20 = 20;
   public final static int STYLEABLE_15_INDEX_21 = 21;
   public final static int STYLEABLE_15_INDEX_22 = 22;
   public final static int STYLEABLE_15_INDEX_23 = 23;
   public final static int STYLEABLE_15_INDEX_24 = 24;
   public final static int STYLEABLE_15_INDEX_25 = 25;
   public final static int STYLEABLE_15_INDEX_26 = 26;
   public final static int STYLEABLE_15_INDEX_27 = 27;
   public final static int STYLEABLE_15_INDEX_28 = 28;
   public final static int STYLEABLE_15_INDEX_29 = 29;
   public final static int STYLEABLE_15_INDEX_30 = 30;
   public final static int STYLEABLE_15_INDEX_31 = 31;
   /**
    * Last valid position; STYLEABLE_15[32] is 2130970263.
    */
   public final static int STYLEABLE_15_INDEX_32 = 32;
   /**
    * Two entries, 2130969446 and 2130969447, one per constant.
    */
   public final static int STYLEABLE_16_INDEX_0 = 0;
   public final static int STYLEABLE_16_INDEX_1 = 1;
   /**
    * STYLEABLE_17 and STYLEABLE_18 have no constants. STYLEABLE_19 holds 2130968685 and
    * 2130968686, while STYLEABLE_21 holds only 2130968685. STYLEABLE_19_INDEX_0 and
    * STYLEABLE_21_INDEX_0 are therefore both 0 and reach the same value through different arrays.
    */
   public final static int STYLEABLE_19_INDEX_0 = 0;
   public final static int STYLEABLE_19_INDEX_1 = 1;
   public final static int STYLEABLE_21_INDEX_0 = 0;
   /**
    * STYLEABLE_20, STYLEABLE_22 and STYLEABLE_23 have no constants. STYLEABLE_24 has three
    * entries, positions 0 to 2, ending with 2130969310 at position 2.
    */
   public final static int STYLEABLE_24_INDEX_0 = 0;
   public final static int STYLEABLE_24_INDEX_1 = 1;
   public final static int STYLEABLE_24_INDEX_2 = 2;
   /**
    * STYLEABLE_25 through STYLEABLE_29 have no constants. STYLEABLE_30 has seven entries, and
    * positions 0 to 6 are all named. Positions 3 to 6 hold 2130969966 through 2130969969.
    */
   public final static int STYLEABLE_30_INDEX_0 = 0;
   public final static int STYLEABLE_30_INDEX_1 = 1;
   public final static int STYLEABLE_30_INDEX_2 = 2;
   public final static int STYLEABLE_30_INDEX_3 = 3;
   public final static int STYLEABLE_30_INDEX_4 = 4;
   public final static int STYLEABLE_30_INDEX_5 = 5;
   public final static int STYLEABLE_30_INDEX_6 = 6;
   /**
    * STYLEABLE_31 has 24 entries, positions 0 to 23, and its constants name every position except
    * 20. Positions 2 to 5 hold 16843191 to 16843194, the same four values that open STYLEABLE_35
    * at positions 0 to 3. So STYLEABLE_31_INDEX_2 and STYLEABLE_35_INDEX_0 reach equal values,
    * each in its own array.
    */
   public final static int STYLEABLE_31_INDEX_0 = 0;
   public final static int STYLEABLE_31_INDEX_1 = 1;
   public final static int STYLEABLE_31_INDEX_2 = 2;
   public final static int STYLEABLE_31_INDEX_3 = 3;
   public final static int STYLEABLE_31_INDEX_4 = 4;
   public final static int STYLEABLE_31_INDEX_5 = 5;
   public final static int STYLEABLE_31_INDEX_6 = 6;
   public final static int STYLEABLE_31_INDEX_7 = 7;
   /**
    * Position 9 holds 2130968970, a value that STYLEABLE_58 skips between its positions 4 and 5.
    */
   public final static int STYLEABLE_31_INDEX_8 = 8;
   public final static int STYLEABLE_31_INDEX_9 = 9;
   public final static int STYLEABLE_31_INDEX_10 = 10;
   public final static int STYLEABLE_31_INDEX_11 = 11;
   public final static int STYLEABLE_31_INDEX_12 = 12;
   public final static int STYLEABLE_31_INDEX_13 = 13;
   public final static int STYLEABLE_31_INDEX_14 = 14;
   public final static int STYLEABLE_31_INDEX_15 = 15;
   public final static int STYLEABLE_31_INDEX_16 = 16;
   public final static int STYLEABLE_31_INDEX_17 = 17;
   public final static int STYLEABLE_31_INDEX_18 = 18;
   public final static int STYLEABLE_31_INDEX_19 = 19;
   /**
    * Skips from 19 to 21. Position 20 holds 2130969937 and has no constant, and 21 selects
    * 2130970056.
    */
   public final static int STYLEABLE_31_INDEX_21 = 21;
   public final static int STYLEABLE_31_INDEX_22 = 22;
   public final static int STYLEABLE_31_INDEX_23 = 23;
   /**
    * STYLEABLE_32 has six entries, all named, 0 through 5. Its first two values, 16842766 and
    * 16843027, are also the first two of STYLEABLE_33, at the same positions.
    */
   public final static int STYLEABLE_32_INDEX_0 = 0;
   public final static int STYLEABLE_32_INDEX_1 = 1;
   public final static int STYLEABLE_32_INDEX_2 = 2;
   public final static int STYLEABLE_32_INDEX_3 = 3;
   public final static int STYLEABLE_32_INDEX_4 = 4;
   public final static int STYLEABLE_32_INDEX_5 = 5;
   /**
    * STYLEABLE_33 has eight entries, but only positions 0, 2, 4 and 7 are named. They select
    * 16842766, 2130968781, 2130969923 and 2130969972.
    */
   public final static int STYLEABLE_33_INDEX_0 = 0;
   public final static int STYLEABLE_33_INDEX_2 = 2;
   public final static int STYLEABLE_33_INDEX_4 = 4;
   public final static int STYLEABLE_33_INDEX_7 = 7;
   /**
    * The first named position is 1, not 0. STYLEABLE_34[0] is 16843277 and has no constant, and
    * neither has position 6, which holds 2130969746. The array has eleven entries, so the last
    * constant, 10, selects 2130970382.
    */
   public final static int STYLEABLE_34_INDEX_1 = 1;
   public final static int STYLEABLE_34_INDEX_2 = 2;
   public final static int STYLEABLE_34_INDEX_3 = 3;
   public final static int STYLEABLE_34_INDEX_4 = 4;
   public final static int STYLEABLE_34_INDEX_5 = 5;
   public final static int STYLEABLE_34_INDEX_7 = 7;
   public final static int STYLEABLE_34_INDEX_8 = 8;
   public final static int STYLEABLE_34_INDEX_9 = 9;
   public final static int STYLEABLE_34_INDEX_10 = 10;
   /**
    * STYLEABLE_35 has ten entries, positions 0 through 9, and every one is named. The last,
    * position 9, holds 2130969422.
    */
   public final static int STYLEABLE_35_INDEX_0 = 0;
   public final static int STYLEABLE_35_INDEX_1 = 1;
   public final static int STYLEABLE_35_INDEX_2 = 2;
   public final static int STYLEABLE_35_INDEX_3 = 3;
   public final static int STYLEABLE_35_INDEX_4 = 4;
   public final static int STYLEABLE_35_INDEX_5 = 5;
   public final static int STYLEABLE_35_INDEX_6 = 6;
   public final static int STYLEABLE_35_INDEX_7 = 7;
   public final static int STYLEABLE_35_INDEX_8 = 8;
   public final static int STYLEABLE_35_INDEX_9 = 9;
   /**
    * STYLEABLE_36 has no constants. STYLEABLE_37 has eleven entries. Positions 0 to 4 and 6 to 10
    * are named, but position 5, which holds 2130968745, is not.
    */
   public final static int STYLEABLE_37_INDEX_0 = 0;
   public final static int STYLEABLE_37_INDEX_1 = 1;
   public final static int STYLEABLE_37_INDEX_2 = 2;
   public final static int STYLEABLE_37_INDEX_3 = 3;
   public final static int STYLEABLE_37_INDEX_4 = 4;
   public final static int STYLEABLE_37_INDEX_6 = 6;
   public final static int STYLEABLE_37_INDEX_7 = 7;
   public final static int STYLEABLE_37_INDEX_8 = 8;
   public final static int STYLEABLE_37_INDEX_9 = 9;
   /**
    * Position 10 holds 2130970344, the value also found at position 1 of STYLEABLE_40 and position
    * 0 of STYLEABLE_65. That value therefore has a different index constant in each of the three
    * arrays.
    */
   public final static int STYLEABLE_37_INDEX_10 = 10;
   /**
    * STYLEABLE_38 has no constants. STYLEABLE_39 has five entries but names only positions 0 to 3,
    * so its last entry, 2130969437 at position 4, has no constant.
    */
   public final static int STYLEABLE_39_INDEX_0 = 0;
   public final static int STYLEABLE_39_INDEX_1 = 1;
   public final static int STYLEABLE_39_INDEX_2 = 2;
   public final static int STYLEABLE_39_INDEX_3 = 3;
   /**
    * STYLEABLE_40 has two entries, 2130968745 at 0 and 2130970344 at 1. Both also occur in
    * STYLEABLE_37, at positions 5 and 10.
    */
   public final static int STYLEABLE_40_INDEX_0 = 0;
   public final static int STYLEABLE_40_INDEX_1 = 1;
   /**
    * STYLEABLE_41 consists only of 2130969926 and 2130969937, the pair that also sits side by side
    * inside many of the longer arrays. Here indexes 0 and 1 select them directly.
    */
   public final static int STYLEABLE_41_INDEX_0 = 0;
   public final static int STYLEABLE_41_INDEX_1 = 1;
   /**
    * STYLEABLE_42 has two entries, 2130969015 and 2130970055.
    */
   public final static int STYLEABLE_42_INDEX_0 = 0;
   public final static int STYLEABLE_42_INDEX_1 = 1;
   /**
    * STYLEABLE_43 has no constants. STYLEABLE_44 has five entries, all named. Its values 16844159
    * and 2130969526, at positions 2 and 4, reappear in STYLEABLE_45 at positions 1 and 2.
    */
   public final static int STYLEABLE_44_INDEX_0 = 0;
   public final static int STYLEABLE_44_INDEX_1 = 1;
   public final static int STYLEABLE_44_INDEX_2 = 2;
   public final static int STYLEABLE_44_INDEX_3 = 3;
   public final static int STYLEABLE_44_INDEX_4 = 4;
   public final static int STYLEABLE_45_INDEX_0 = 0;
   public final static int STYLEABLE_45_INDEX_1 = 1;
   public final static int STYLEABLE_45_INDEX_2 = 2;
   /**
    * STYLEABLE_46 has no constants. STYLEABLE_47 has five entries, positions 0 to 4, all named.
    */
   public final static int STYLEABLE_47_INDEX_0 = 0;
   public final static int STYLEABLE_47_INDEX_1 = 1;
   public final static int STYLEABLE_47_INDEX_2 = 2;
   public final static int STYLEABLE_47_INDEX_3 = 3;
   public final static int STYLEABLE_47_INDEX_4 = 4;
   /**
    * STYLEABLE_48 has twelve entries, positions 0 through 11, all named. Positions 3 to 7 climb by
    * one from 2130969199 to 2130969203, and position 8 jumps to 2130969206.
    */
   public final static int STYLEABLE_48_INDEX_0 = 0;
   public final static int STYLEABLE_48_INDEX_1 = 1;
   public final static int STYLEABLE_48_INDEX_2 = 2;
   public final static int STYLEABLE_48_INDEX_3 = 3;
   public final static int STYLEABLE_48_INDEX_4 = 4;
   public final static int STYLEABLE_48_INDEX_5 = 5;
   public final static int STYLEABLE_48_INDEX_6 = 6;
   public final static int STYLEABLE_48_INDEX_7 = 7;
   public final static int STYLEABLE_48_INDEX_8 = 8;
   public final static int STYLEABLE_48_INDEX_9 = 9;
   public final static int STYLEABLE_48_INDEX_10 = 10;
   public final static int STYLEABLE_48_INDEX_11 = 11;
   /**
    * STYLEABLE_49 has 24 entries, positions 0 through 23, and every one is named. It holds only
    * values of 2130968617 and above, with none of the eight-digit values that start many other
    * arrays.
    */
   public final static int STYLEABLE_49_INDEX_0 = 0;
   public final static int STYLEABLE_49_INDEX_1 = 1;
   public final static int STYLEABLE_49_INDEX_2 = 2;
   public final static int STYLEABLE_49_INDEX_3 = 3;
   public final static int STYLEABLE_49_INDEX_4 = 4;
   public final static int STYLEABLE_49_INDEX_5 = 5;
   public final static int STYLEABLE_49_INDEX_6 = 6;
   public final static int STYLEABLE_49_INDEX_7 = 7;
   public final static int STYLEABLE_49_INDEX_8 = 8;
   public final static int STYLEABLE_49_INDEX_9 = 9;
   public final static int STYLEABLE_49_INDEX_10 = 10;
   public final static int STYLEABLE_49_INDEX_11 = 11;
   public final static int STYLEABLE_49_INDEX_12 = 12;
   public final static int STYLEABLE_49_INDEX_13 = 13;
   public final static int STYLEABLE_49_INDEX_14 = 14;
   public final static int STYLEABLE_49_INDEX_15 = 15;
   public final static int STYLEABLE_49_INDEX_16 = 16;
   public final static int STYLEABLE_49_INDEX_17 = 17;
   public final static int STYLEABLE_49_INDEX_18 = 18;
   public final static int STYLEABLE_49_INDEX_19 = 19;
   public final static int STYLEABLE_49_INDEX_20 = 20;
   public final static int STYLEABLE_49_INDEX_21 = 21;
   public final static int STYLEABLE_49_INDEX_22 = 22;
   /**
    * Last position of STYLEABLE_49; STYLEABLE_49[23] is 2130969654.
    */
   public final static int STYLEABLE_49_INDEX_23 = 23;
   /**
    * STYLEABLE_50 and STYLEABLE_51 have no constants, even though STYLEABLE_51 is 38 entries long.
    * A single-entry array such as STYLEABLE_52 has 0 as its only valid index, and any other index
    * throws ArrayIndexOutOfBoundsException.
    */
   public final static int STYLEABLE_52_INDEX_0 = 0;
   /**
    * STYLEABLE_53 and STYLEABLE_54 have no constants. STYLEABLE_55 holds only 2130968693.
    */
   public final static int STYLEABLE_55_INDEX_0 = 0;
   /**
    * STYLEABLE_56 and STYLEABLE_57 have no constants. STYLEABLE_58 has ten entries, all named.
    * Positions 0 to 4 run from 2130968965 to 2130968969, and position 5 is 2130968971.
    */
   public final static int STYLEABLE_58_INDEX_0 = 0;
   public final static int STYLEABLE_58_INDEX_1 = 1;
   public final static int STYLEABLE_58_INDEX_2 = 2;
   public final static int STYLEABLE_58_INDEX_3 = 3;
   public final static int STYLEABLE_58_INDEX_4 = 4;
   public final static int STYLEABLE_58_INDEX_5 = 5;
   public final static int STYLEABLE_58_INDEX_6 = 6;
   public final static int STYLEABLE_58_INDEX_7 = 7;
   public final static int STYLEABLE_58_INDEX_8 = 8;
   public final static int STYLEABLE_58_INDEX_9 = 9;
   /**
    * STYLEABLE_59 has no constants. STYLEABLE_60 has eight entries, and only positions 2 to 6 are
    * named. Its first three values, 16843039, 16843040 and 16843840, match the first three of
    * STYLEABLE_8, but only the third of them has a constant here.
    */
   public final static int STYLEABLE_60_INDEX_2 = 2;
   public final static int STYLEABLE_60_INDEX_3 = 3;
   public final static int STYLEABLE_60_INDEX_4 = 4;
   public final static int STYLEABLE_60_INDEX_5 = 5;
   public final static int STYLEABLE_60_INDEX_6 = 6;
   /**
    * STYLEABLE_61 and STYLEABLE_62 have no constants. STYLEABLE_63 has ten entries, positions 0 to
    * 9, all named.
    */
   public final static int STYLEABLE_63_INDEX_0 = 0;
   public final static int STYLEABLE_63_INDEX_1 = 1;
   public final static int STYLEABLE_63_INDEX_2 = 2;
   public final static int STYLEABLE_63_INDEX_3 = 3;
   public final static int STYLEABLE_63_INDEX_4 = 4;
   public final static int STYLEABLE_63_INDEX_5 = 5;
   public final static int STYLEABLE_63_INDEX_6 = 6;
   public final static int STYLEABLE_63_INDEX_7 = 7;
   public final static int STYLEABLE_63_INDEX_8 = 8;
   public final static int STYLEABLE_63_INDEX_9 = 9;
   /**
    * STYLEABLE_64, STYLEABLE_65 and STYLEABLE_68 each hold one value, so each has the single
    * constant 0.
    */
   public final static int STYLEABLE_64_INDEX_0 = 0;
   public final static int STYLEABLE_65_INDEX_0 = 0;
   /**
    * STYLEABLE_66 and STYLEABLE_67 have no constants.
    */
   public final static int STYLEABLE_68_INDEX_0 = 0;
   /**
    * STYLEABLE_69 is the largest array in the class, with 75 entries, positions 0 through 74.
    * Constants name 0 to 62 and 65 to 74. The unnamed positions 63 and 64 hold 2130969926 and
    * 2130969937.
    */
   public final static int STYLEABLE_69_INDEX_0 = 0;
   public final static int STYLEABLE_69_INDEX_1 = 1;
   public final static int STYLEABLE_69_INDEX_2 = 2;
   public final static int STYLEABLE_69_INDEX_3 = 3;
   public final static int STYLEABLE_69_INDEX_4 = 4;
   public final static int STYLEABLE_69_INDEX_5 = 5;
   public final static int STYLEABLE_69_INDEX_6 = 6;
   public final static int STYLEABLE_69_INDEX_7 = 7;
   public final static int STYLEABLE_69_INDEX_8 = 8;
   public final static int STYLEABLE_69_INDEX_9 = 9;
   public final static int STYLEABLE_69_INDEX_10 = 10;
   public final static int STYLEABLE_69_INDEX_11 = 11;
   public final static int STYLEABLE_69_INDEX_12 = 12;
   public final static int STYLEABLE_69_INDEX_13 = 13;
   public final static int STYLEABLE_69_INDEX_14 = 14;
   public final static int STYLEABLE_69_INDEX_15 = 15;
   public final static int STYLEABLE_69_INDEX_16 = 16;
   public final static int STYLEABLE_69_INDEX_17 = 17;
   public final static int STYLEABLE_69_INDEX_18 = 18;
   public final static int STYLEABLE_69_INDEX_19 = 19;
   public final static int STYLEABLE_69_INDEX_20 = 20;
   public final static int STYLEABLE_69_INDEX_21 = 21;
   public final static int STYLEABLE_69_INDEX_22 = 22;
   public final static int STYLEABLE_69_INDEX_23 = 23;
   public final static int STYLEABLE_69_INDEX_24 = 24;
   public final static int STYLEABLE_69_INDEX_25 = 25;
   /**
    * Positions 26 through 33 hold a run climbing by one from 2130969142 to 2130969149, so
    * STYLEABLE_69[STYLEABLE_69_INDEX_30] is 2130969146.
    */
   public final static int STYLEABLE_69_INDEX_26 = 26;
   public final static int STYLEABLE_69_INDEX_27 = 27;
   public final static int STYLEABLE_69_INDEX_28 = 28;
   public final static int STYLEABLE_69_INDEX_29 = 29;
   public final static int STYLEABLE_69_INDEX_30 = 30;
   public final static int STYLEABLE_69_INDEX_31 = 31;
   public final static int STYLEABLE_69_INDEX_32 = 32;
   public final static int STYLEABLE_69_INDEX_33 = 33;
   public final static int STYLEABLE_69_INDEX_34 = 34;
   public final static int STYLEABLE_69_INDEX_35 = 35;
   public final static int STYLEABLE_69_INDEX_36 = 36;
   public final static int STYLEABLE_69_INDEX_37 = 37;
   public final static int STYLEABLE_69_INDEX_38 = 38;
   public final static int STYLEABLE_69_INDEX_39 = 39;
   public final static int STYLEABLE_69_INDEX_40 = 40;
   public final static int STYLEABLE_69_INDEX_41 = 41;
   public final static int STYLEABLE_69_INDEX_42 = 42;
   public final static int STYLEABLE_69_INDEX_43 = 43;
   public final static int STYLEABLE_69_INDEX_44 = 44;
   public final static int STYLEABLE_69_INDEX_45 = 45;
   public final static int STYLEABLE_69_INDEX_46 = 46;
   public final static int STYLEABLE_69_INDEX_47 = 47;
   public final static int STYLEABLE_69_INDEX_48 = 48;
   public final static int STYLEABLE_69_INDEX_49 = 49;
   public final static int STYLEABLE_69_INDEX_50 = 50;
   public final static int STYLEABLE_69_INDEX_51 = 51;
   public final static int STYLEABLE_69_INDEX_52 = 52;
   public final static int STYLEABLE_69_INDEX_53 = 53;
   public final static int STYLEABLE_69_INDEX_54 = 54;
   public final static int STYLEABLE_69_INDEX_55 = 55;
   public final static int STYLEABLE_69_INDEX_56 = 56;
   public final static int STYLEABLE_69_INDEX_57 = 57;
   public final static int STYLEABLE_69_INDEX_58 = 58;
   public final static int STYLEABLE_69_INDEX_59 = 59;
   public final static int STYLEABLE_69_INDEX_60 = 60;
   public final static int STYLEABLE_69_INDEX_61 = 61;
   public final static int STYLEABLE_69_INDEX_62 = 62;
   /**
    * Numbering resumes at 65, after the unnamed positions 63 and 64. Position 65 holds 2130970034,
    * and the last constant, 74, selects 2130970073.
    */
   public final static int STYLEABLE_69_INDEX_65 = 65;
   public final static int STYLEABLE_69_INDEX_66 = 66;
   public final static int STYLEABLE_69_INDEX_67 = 67;
   public final static int STYLEABLE_69_INDEX_68 = 68;
   public final static int STYLEABLE_69_INDEX_69 = 69;
   public final static int STYLEABLE_69_INDEX_70 = 70;
   public final static int STYLEABLE_69_INDEX_71 = 71;
   public final static int STYLEABLE_69_INDEX_72 = 72;
   public final static int STYLEABLE_69_INDEX_73 = 73;
   public final static int STYLEABLE_69_INDEX_74 = 74;
   /**
    * STYLEABLE_70 has three entries, all named. STYLEABLE_71, which follows it, has no constants,
    * so its nine values can only be reached through literal positions.
    */
   public final static int STYLEABLE_70_INDEX_0 = 0;
   public final static int STYLEABLE_70_INDEX_1 = 1;
   /**
    * The last index constant in the class; STYLEABLE_70[2] is 2130969152.
    */
   public final static int STYLEABLE_70_INDEX_2 = 2;

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_1 = {
  16842964,
  16843919,
  16844096,
  2130969136,
  2130969198,
  2130969522,
  2130969523,
  2130969524,
  2130970053,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_2 = {
  2130970044,
  2130970045,
  2130970049,
  2130970050,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_3 = {
  2130969516,
  2130969517,
  2130969518,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_4 = {
  2130968641,
  2130968653,
  2130968663,
  2130968664,
  2130968665,
  2130968666,
  2130968667,
  2130968668,
  2130968670,
  2130968671,
  2130968672,
  2130968673,
  2130968674,
  2130968675,
  2130968676,
  2130968677,
  2130968678,
  2130968679,
  2130968680,
  2130969351,
  2130969352,
  2130969435,
  2130969644,
  2130969649,
  2130969747,
  2130969749,
  2130970347,
  2130970348,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_5 = {
  16843065,
  2130969336,
  2130969376,
  2130969379,
  2130969384,
  2130969659,
  2130969950,
  2130969952,
  2130970306,
  2130970309,
  2130970326,
  2130970358,
  2130970364,
  2130970366,
  2130970367,
  2130970368,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_6 = {
  2130968619,
  2130968661,
  2130969136,
  2130969232,
  2130969233,
  2130969234,
  2130969235,
  2130969236,
  2130969237,
  2130969238,
  2130969340,
  2130969655,
  2130969738,
  2130969761,
  2130969763,
  2130969764,
  2130969867,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_7 = {
  16843072,
  2130968919,
  2130969397,
  2130969926,
  2130969937,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_8 = {
  16843039,
  16843040,
  16843840,
  2130968661,
  2130968687,
  2130968688,
  2130968689,
  2130968690,
  2130968691,
  2130968692,
  2130968694,
  2130968695,
  2130968696,
  2130968697,
  2130969313,
  2130969582,
  2130969583,
  2130969584,
  2130969761,
  2130969763,
  2130969764,
  2130969768,
  2130969926,
  2130969937,
  2130969949,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_9 = {
  2130968755,
  2130968756,
  2130968757,
  2130968758,
  2130968759,
  2130968760,
  2130968761,
  2130968762,
  2130968763,
  2130968764,
  2130968765,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_10 = {
  16842804,
  16842901,
  16842904,
  16842923,
  16843039,
  16843087,
  16843237,
  2130968783,
  2130968784,
  2130968788,
  2130968789,
  2130968792,
  2130968793,
  2130968794,
  2130968796,
  2130968797,
  2130968798,
  2130968799,
  2130968800,
  2130968801,
  2130968802,
  2130968807,
  2130968808,
  2130968809,
  2130968811,
  2130968830,
  2130968831,
  2130968832,
  2130968833,
  2130968834,
  2130968835,
  2130968836,
  2130969153,
  2130969337,
  2130969356,
  2130969361,
  2130969869,
  2130969926,
  2130969937,
  2130969958,
  2130970185,
  2130970200,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_11 = {
  2130968782,
  2130968803,
  2130968804,
  2130968805,
  2130969923,
  2130969971,
  2130969972,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_12 = {
  2130969375,
  2130969378,
  2130969380,
  2130969382,
  2130969383,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_13 = {
  2130968826,
  2130968829,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_14 = {
  2130968827,
  2130969616,
  2130969924,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_15 = {
  2130968842,
  2130968843,
  2130968844,
  2130968845,
  2130968846,
  2130968847,
  2130968960,
  2130969209,
  2130969210,
  2130969211,
  2130969212,
  2130969213,
  2130969214,
  2130969215,
  2130969216,
  2130969217,
  2130969218,
  2130969219,
  2130969231,
  2130969308,
  2130969648,
  2130969912,
  2130969914,
  2130970054,
  2130970065,
  2130970067,
  2130970235,
  2130970237,
  2130970238,
  2130970245,
  2130970246,
  2130970249,
  2130970263,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_16 = {
  2130969446,
  2130969447,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_17 = {
  2130968661,
  2130969761,
  2130969768,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_18 = {
  2130968841,
  2130969136,
  2130969221,
  2130969222,
  2130969337,
  2130969958,
  2130969962,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_19 = {
  2130968685,
  2130968686,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_20 = {
  16842766,
  2130968661,
  2130968662,
  2130968701,
  2130969136,
  2130969153,
  2130969239,
  2130969240,
  2130969241,
  2130969242,
  2130969243,
  2130969244,
  2130969245,
  2130969246,
  2130969247,
  2130969248,
  2130969249,
  2130969337,
  2130969353,
  2130969646,
  2130969798,
  2130969869,
  2130969926,
  2130969937,
  2130969958,
  2130970342,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_21 = {
  2130968685,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_22 = {
  2130968661,
  2130969580,
  2130969582,
  2130969583,
  2130969584,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_23 = {
  2130969348,
  2130969527,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_24 = {
  16843017,
  16843264,
  2130969310,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_25 = {
  2130969580,
  2130969582,
  2130969583,
  2130969584,
  2130969761,
  2130969763,
  2130969764,
  2130969766,
  2130969768,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_26 = {
  2130969374,
  2130969381,
  2130970322,
  2130970324,
  2130970325,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_27 = {
  2130968927,
  2130968928,
  2130968943,
  2130969379,
  2130969383,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_28 = {
  2130968654,
  2130968655,
  2130968656,
  2130968657,
  2130968661,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_29 = {
  2130969585,
  2130969586,
  2130969587,
  2130969588,
  2130969589,
  2130969590,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_30 = {
  16843296,
  16843916,
  2130969128,
  2130969966,
  2130969967,
  2130969968,
  2130969969,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_31 = {
  16842964,
  16843014,
  16843191,
  16843192,
  16843193,
  16843194,
  16843237,
  2130968661,
  2130968662,
  2130968970,
  2130969136,
  2130969355,
  2130969357,
  2130969359,
  2130969360,
  2130969362,
  2130969363,
  2130969757,
  2130969869,
  2130969926,
  2130969937,
  2130970056,
  2130970057,
  2130970262,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_32 = {
  16842766,
  16843027,
  2130968742,
  2130969386,
  2130969926,
  2130969937,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_33 = {
  16842766,
  16843027,
  2130968781,
  2130969386,
  2130969923,
  2130969926,
  2130969937,
  2130969972,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_34 = {
  16843277,
  2130968661,
  2130969016,
  2130969017,
  2130969018,
  2130969019,
  2130969746,
  2130969817,
  2130970380,
  2130970381,
  2130970382,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_35 = {
  16843191,
  16843192,
  16843193,
  16843194,
  2130969394,
  2130969408,
  2130969409,
  2130969416,
  2130969417,
  2130969422,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_36 = {
  16843237,
  2130968750,
  2130968783,
  2130968785,
  2130968786,
  2130968787,
  2130968788,
  2130969869,
  2130969926,
  2130969937,
  2130970046,
  2130970056,
  2130970057,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_37 = {
  16843015,
  2130968734,
  2130968736,
  2130968738,
  2130968739,
  2130968745,
  2130968774,
  2130968790,
  2130969158,
  2130969165,
  2130970344,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_38 = {
  2130970047,
  2130970048,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_39 = {
  2130969071,
  2130969076,
  2130969077,
  2130969079,
  2130969437,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_40 = {
  2130968745,
  2130970344,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_41 = {
  2130969926,
  2130969937,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_42 = {
  2130969015,
  2130970055,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_43 = {
  2130970210,
  2130970211,
  2130970212,
  2130970213,
  2130970311,
  2130970312,
  2130970313,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_44 = {
  16843958,
  16844144,
  16844159,
  2130969306,
  2130969526,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_45 = {
  16842804,
  16844159,
  2130969526,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_46 = {
  2130968661,
  2130968828,
  2130969426,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_47 = {
  2130969563,
  2130969565,
  2130969738,
  2130970066,
  2130970236,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_48 = {
  16843093,
  16843097,
  16843173,
  2130969199,
  2130969200,
  2130969201,
  2130969202,
  2130969203,
  2130969206,
  2130969220,
  2130969581,
  2130969926,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_49 = {
  2130968617,
  2130968661,
  2130969136,
  2130969349,
  2130969350,
  2130969358,
  2130969392,
  2130969393,
  2130969395,
  2130969398,
  2130969400,
  2130969401,
  2130969405,
  2130969406,
  2130969407,
  2130969419,
  2130969420,
  2130969421,
  2130969422,
  2130969430,
  2130969431,
  2130969434,
  2130969652,
  2130969654,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_50 = {
  2130968840,
  2130968952,
  2130969198,
  2130969205,
  2130969207,
  2130969208,
  2130969329,
  2130969330,
  2130969403,
  2130969415,
  2130969656,
  2130969761,
  2130969766,
  2130969768,
  2130969915,
  2130969926,
  2130969937,
  2130970063,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_51 = {
  16842931,
  16842964,
  16842973,
  16843039,
  2130968704,
  2130969076,
  2130969077,
  2130969126,
  2130969136,
  2130969150,
  2130969329,
  2130969393,
  2130969396,
  2130969399,
  2130969400,
  2130969401,
  2130969402,
  2130969407,
  2130969408,
  2130969409,
  2130969410,
  2130969411,
  2130969412,
  2130969413,
  2130969414,
  2130969418,
  2130969420,
  2130969422,
  2130969423,
  2130969654,
  2130969926,
  2130969937,
  2130970041,
  2130970059,
  2130970060,
  2130970061,
  2130970062,
  2130970271,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_52 = {
  2130969616,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_53 = {
  2130969660,
  2130970346,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_54 = {
  2130969387,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_55 = {
  2130968693,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_56 = {
  16842804,
  16843039,
  16843087,
  16843088,
  2130968661,
  2130969021,
  2130969023,
  2130969136,
  2130969309,
  2130969338,
  2130969522,
  2130969523,
  2130969738,
  2130970056,
  2130970057,
  2130970182,
  2130970234,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_57 = {
  16842804,
  16842970,
  16843039,
  16843087,
  16843088,
  16843296,
  16843364,
  2130968631,
  2130968632,
  2130968644,
  2130968651,
  2130968661,
  2130968830,
  2130968918,
  2130969022,
  2130969314,
  2130969329,
  2130969338,
  2130969364,
  2130969438,
  2130969813,
  2130969814,
  2130969916,
  2130969917,
  2130969918,
  2130970064,
  2130970074,
  2130970343,
  2130970356,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_58 = {
  2130968965,
  2130968966,
  2130968967,
  2130968968,
  2130968969,
  2130968971,
  2130968972,
  2130968973,
  2130968974,
  2130968975,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_59 = {
  2130968953,
  2130968954,
  2130968955,
  2130968956,
  2130968957,
  2130968958,
  2130968959,
  2130969926,
  2130969937,
  2130970056,
  2130970057,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_60 = {
  16843039,
  16843040,
  16843840,
  2130968661,
  2130968687,
  2130968964,
  2130969926,
  2130969937,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_61 = {
  16842766,
  16842788,
  16842927,
  16842948,
  16843078,
  16843486,
  16843487,
  2130968775,
  2130969327,
  2130969328,
  2130969429,
  2130969432,
  2130969661,
  2130969974,
  2130969975,
  2130969976,
  2130969977,
  2130969978,
  2130969979,
  2130969980,
  2130969981,
  2130969982,
  2130969983,
  2130969984,
  2130969985,
  2130969986,
  2130969987,
  2130969988,
  2130969989,
  2130969990,
  2130969991,
  2130969992,
  2130969993,
  2130969994,
  2130969995,
  2130970207,
  2130970208,
  2130970209,
  2130970214,
  2130970215,
  2130970216,
  2130970220,
  2130970221,
  2130970222,
  2130970223,
  2130970224,
  2130970228,
  2130970229,
  2130970230,
  2130970231,
  2130970306,
  2130970307,
  2130970308,
  2130970310,
  2130970314,
  2130970315,
  2130970316,
  2130970317,
  2130970318,
  2130970319,
  2130970320,
  2130970321,
  2130970323,
  2130970325,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_62 = {
  2130969997,
  2130969998,
  2130969999,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_63 = {
  16843039,
  2130968615,
  2130968634,
  2130968658,
  2130968661,
  2130968662,
  2130969136,
  2130969642,
  2130969926,
  2130969937,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_64 = {
  2130970369,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_65 = {
  2130970344,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_66 = {
  16842754,
  16842994,
  16843087,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_67 = {
  2130970087,
  2130970088,
  2130970089,
  2130970090,
  2130970091,
  2130970092,
  2130970093,
  2130970094,
  2130970095,
  2130970096,
  2130970097,
  2130970098,
  2130970099,
  2130970100,
  2130970101,
  2130970102,
  2130970103,
  2130970104,
  2130970105,
  2130970106,
  2130970107,
  2130970108,
  2130970110,
  2130970111,
  2130970113,
  2130970114,
  2130970115,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_68 = {
  2130970190,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_69 = {
  16842766,
  16842906,
  16843039,
  16843071,
  16843088,
  16843095,
  16843098,
  2130968709,
  2130968710,
  2130968711,
  2130968712,
  2130968713,
  2130968714,
  2130968715,
  2130968716,
  2130968717,
  2130968718,
  2130968719,
  2130968976,
  2130968977,
  2130968978,
  2130968979,
  2130968980,
  2130968981,
  2130969002,
  2130969003,
  2130969142,
  2130969143,
  2130969144,
  2130969145,
  2130969146,
  2130969147,
  2130969148,
  2130969149,
  2130969159,
  2130969160,
  2130969161,
  2130969162,
  2130969163,
  2130969164,
  2130969166,
  2130969167,
  2130969204,
  2130969332,
  2130969333,
  2130969334,
  2130969335,
  2130969341,
  2130969342,
  2130969343,
  2130969344,
  2130969345,
  2130969772,
  2130969773,
  2130969774,
  2130969775,
  2130969776,
  2130969785,
  2130969786,
  2130969787,
  2130969794,
  2130969795,
  2130969796,
  2130969926,
  2130969937,
  2130970034,
  2130970035,
  2130970036,
  2130970037,
  2130970038,
  2130970039,
  2130970040,
  2130970071,
  2130970072,
  2130970073,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_70 = {
  16842804,
  2130969151,
  2130969152,
};

/**
 * Array of AttribSet
 */
 public final static int[] STYLEABLE_71 = {
  16842804,
  16842904,
  16842965,
  16842998,
  16843071,
  16843072,
  16843087,
  2130968661,
  2130969957,
};
}

/*
 * Holds fixed integer tables as public static final fields: int arrays of attribute values, and
 * int constants that give positions within those arrays. An index constant is read together with
 * the array named by its prefix. For example, attrs01010124[attrs01010124Index13] selects the last
 * of that array's 14 values, 2130970328. The class has no methods and does no work beyond static
 * initialization. Nothing enforces that a constant matches its array's order and length, so anyone
 * who edits an array must keep the two in step.
 */
package resources;

/**
 * The class is abstract, so it cannot be created with new, and every member is static, so it is
 * reached through the class name. The index constants are interleaved across arrays, so find all
 * constants for one array by their name prefix rather than by where they sit in the list. Not
 * every slot has a constant: themeAttrs has 29 values but constants only for 0–3, 7, 9, 10, 12–15,
 * 17, 20, 22 and 25–28. Equal numbers under different prefixes select different entries:
 * attrs01010034Of7Index1 and attrs01010034Of22Index1 are both 1 but pick 16843117 and 2130968645.
 */
public abstract class AttrIds {

    // Each index constant is a position within the attribute array named by its prefix.
    public static final int
            buttonAttrsIndex2 = 2,
            attrs01010057Index1 = 1,
            attrs01010002Index4 = 4,
            attrs01010124Index13 = 13,
            attrs010100d4Index0 = 0,
            buttonAttrsIndex3 = 3,
            attrs01010057Index86 = 86,
            attrs01010002Index5 = 5,
            attrs010100d4Index1 = 1,
            buttonAttrsIndex4 = 4,
            attrs01010057Index116 = 116,
            attrs01010002Index6 = 6,
            attrs01010095Index0 = 0,
            attrs010100d4Index2 = 2,
            buttonAttrsIndex5 = 5,
            attrs01010057Index117 = 117,
            attrs01010002Index7 = 7,
            attrs01010095Index1 = 1,
            attrs01010057Index118 = 118,
            attrs01010002Index8 = 8,
            attrs01010095Index2 = 2,
            attrs010100d0Index0 = 0,
            attrs01010057Index119 = 119,
            attrs01010002Index9 = 9,
            attrs01010095Index3 = 3,
            attrs010100d0Index1 = 1,
            attrs010100f2Index0 = 0,
            attrs01010057Index120 = 120,
            attrs01010002Index10 = 10,
            attrs01010095Index5 = 5,
            attrs010100d0Index2 = 2,
            attrs010100f2Index1 = 1,
            attrs01010057Index121 = 121,
            attrs01010002Index11 = 11,
            attrs01010095Index6 = 6,
            attrs010100f2Index2 = 2,
            attrs01010057Index122 = 122,
            attrs01010002Index12 = 12,
            attrs01010095Index7 = 7,
            attrs010100f2Index3 = 3,
            attrs01010057Index123 = 123,
            attrs01010002Index13 = 13,
            attrs01010095Index8 = 8,
            attrs010100f2Index4 = 4,
            attrs01010057Index124 = 124,
            attrs01010002Index14 = 14,
            attrs01010095Index9 = 9,
            attrs010100f2Index5 = 5,
            attrs01010057Index125 = 125,
            attrs01010002Index15 = 15,
            attrs01010095Index10 = 10,
            attrs010100f2Index6 = 6,
            attrs01010057Index126 = 126,
            attrs01010002Index16 = 16,
            attrs01010095Index12 = 12,
            attrs010100f2Index7 = 7,
            attrs01010002Index17 = 17,
            attrs01010095Index16 = 16,
            attrs7f040032Index0 = 0,
            attrs01010002Index18 = 18,
            attrs01010095Index17 = 17,
            attrs01010002Index19 = 19,
            attrs01010095Index18 = 18,
            attrs01010119Index1 = 1,
            attrs01010108Index0 = 0,
            attrs01010002Index20 = 20,
            attrs01010095Index19 = 19,
            attrs01010119Index2 = 2,
            attrs01010108Index1 = 1,
            attrs01010002Index21 = 21,
            attrs01010095Index20 = 20,
            attrs01010119Index3 = 3,
            attrs01010108Index2 = 2,
            attrs01010002Index22 = 22,
            attrs01010108Index3 = 3,
            attrs010100afOf30Index0 = 0,
            attrs01010142Index0 = 0,
            attrs010100aeIndex1 = 1,
            attrs010100afOf30Index2 = 2,
            attrs01010142Index1 = 1,
            attrs01010107Index0 = 0,
            attrs010100aeIndex5 = 5,
            attrs010100afOf30Index3 = 3,
            attrs01010142Index2 = 2,
            attrs01010107Index1 = 1,
            attrs010100aeIndex7 = 7,
            attrs010100afOf30Index4 = 4,
            attrs01010142Index3 = 3,
            attrs01010107Index2 = 2,
            attrs010100aeIndex8 = 8,
            attrs010100afOf30Index5 = 5,
            attrs01010107Index3 = 3,
            attrs010100afOf30Index6 = 6,
            attrs01010034Of7Index0 = 0,
            attrs01010176Index0 = 0,
            attrs010100afOf30Index7 = 7,
            attrs01010034Of7Index1 = 1,
            attrs01010176Index2 = 2,
            attrs010100afOf30Index8 = 8,
            themeAttrsIndex0 = 0,
            attrs01010034Of7Index2 = 2,
            attrs010100afOf9Index0 = 0,
            attrs010100afOf30Index9 = 9,
            themeAttrsIndex1 = 1,
            attrs01010034Of7Index3 = 3,
            attrs010100afOf9Index1 = 1,
            attrs010100afOf30Index10 = 10,
            themeAttrsIndex2 = 2,
            attrs01010034Of7Index4 = 4,
            attrs010100afOf9Index2 = 2,
            attrs7f0404a0Index0 = 0,
            attrs010100afOf30Index11 = 11,
            themeAttrsIndex3 = 3,
            attrs01010034Of7Index5 = 5,
            attrs010100afOf9Index3 = 3,
            attrs7f0404a0Index1 = 1,
            attrs010100afOf30Index12 = 12,
            themeAttrsIndex7 = 7,
            attrs01010034Of7Index6 = 6,
            attrs010100afOf9Index4 = 4,
            attrs010100afOf30Index13 = 13,
            themeAttrsIndex9 = 9,
            attrs010100afOf9Index5 = 5,
            attrs010100afOf30Index14 = 14,
            themeAttrsIndex10 = 10,
            attrs01010034Of22Index1 = 1,
            attrs010100afOf9Index6 = 6,
            attrs010100afOf29Index1 = 1,
            attrs010100afOf30Index15 = 15,
            themeAttrsIndex12 = 12,
            attrs01010034Of22Index2 = 2,
            attrs010100afOf9Index7 = 7,
            attrs010100afOf29Index4 = 4,
            attrs010100afOf30Index16 = 16,
            themeAttrsIndex13 = 13,
            attrs01010034Of22Index3 = 3,
            attrs010100afOf9Index8 = 8,
            attrs010100afOf29Index5 = 5,
            attrs010100afOf30Index17 = 17,
            themeAttrsIndex14 = 14,
            attrs01010034Of22Index4 = 4,
            attrs010100afOf29Index6 = 6,
            attrs010100afOf30Index18 = 18,
            themeAttrsIndex15 = 15,
            attrs01010034Of22Index5 = 5,
            attrs010100afOf29Index7 = 7,
            attrs010100afOf30Index19 = 19,
            themeAttrsIndex17 = 17,
            attrs01010034Of22Index6 = 6,
            attrs010102acIndex0 = 0,
            attrs010100afOf30Index20 = 20,
            themeAttrsIndex20 = 20,
            attrs01010034Of22Index7 = 7,
            attrs010102acIndex1 = 1,
            attrs01010124Index0 = 0,
            attrs010100afOf30Index21 = 21,
            themeAttrsIndex22 = 22,
            attrs01010034Of22Index8 = 8,
            attrs01010124Index1 = 1,
            attrs010100afOf30Index22 = 22,
            themeAttrsIndex25 = 25,
            attrs01010034Of22Index9 = 9,
            attrs0101000eIndex0 = 0,
            attrs01010124Index2 = 2,
            attrs010100afOf30Index23 = 23,
            themeAttrsIndex26 = 26,
            attrs01010034Of22Index10 = 10,
            attrs0101000eIndex1 = 1,
            attrs01010124Index3 = 3,
            attrs010100afOf30Index24 = 24,
            themeAttrsIndex27 = 27,
            attrs01010034Of22Index11 = 11,
            attrs0101000eIndex2 = 2,
            attrs01010124Index4 = 4,
            attrs010100afOf30Index25 = 25,
            themeAttrsIndex28 = 28,
            attrs01010034Of22Index12 = 12,
            attrs0101000eIndex3 = 3,
            attrs01010124Index5 = 5,
            attrs010100afOf30Index26 = 26,
            attrs01010034Of22Index13 = 13,
            attrs0101000eIndex4 = 4,
            attrs01010124Index6 = 6,
            attrs010100afOf30Index27 = 27,
            actionBarAttrsIndex0 = 0,
            attrs01010034Of22Index14 = 14,
            attrs0101000eIndex5 = 5,
            attrs01010124Index7 = 7,
            attrs010100afOf30Index28 = 28,
            attrs01010034Of22Index15 = 15,
            attrs01010124Index8 = 8,
            attrs010100afOf30Index29 = 29,
            alphaAttrsIndex0 = 0,
            attrs01010034Of22Index18 = 18,
            attrs01010002Index0 = 0,
            attrs01010124Index9 = 9,
            attrs01010034Of22Index19 = 19,
            attrs01010002Index1 = 1,
            attrs01010124Index10 = 10,
            attrs01010000Index0 = 0,
            attrs01010002Index2 = 2,
            attrs01010124Index11 = 11,
            attrs01010000Index30 = 30,
            buttonAttrsIndex0 = 0,
            attrs01010057Index0 = 0,
            attrs01010002Index3 = 3,
            attrs01010124Index12 = 12;

    /**
     * The 29 values are in ascending order, and themeAttrsIndex28 selects the last, 2130970250.
     * Any index of 29 or more would throw ArrayIndexOutOfBoundsException. Each themeAttrsIndex
     * constant is a fixed position, so inserting or removing a value shifts every later entry.
     * That silently changes what those constants select unless they are renumbered. Five values
     * are also in buttonAttrs. The first two sit at the same positions in both arrays, but the
     * others do not: 2130969331 is at position 13 here and at position 3 in buttonAttrs, so the
     * two constant families cannot be swapped.
     */
    public static final int[]
            themeAttrs = {
            2130968652, 2130968659, 2130968660, 2130968946,
            2130968947, 2130968948, 2130968949, 2130968950,
            2130968951, 2130969011, 2130969069, 2130969070,
            2130969136, 2130969331, 2130969339, 2130969346,
            2130969347, 2130969355, 2130969377, 2130969404,
            2130969562, 2130969739, 2130969792, 2130969799,
            2130969800, 2130970065, 2130970070, 2130970235,
            2130970250
    };

    /**
     * One declaration defines all the remaining arrays. final fixes each reference but not the
     * elements, so a write to an element would change what every reader of that shared array sees.
     * As in themeAttrs, values run in ascending order, and the index constants depend on that
     * order and length. attrs01010057 holds 127 values, so attrs01010057Index126 selects the last,
     * 2130970379. attrs010100afOf9, Of29 and Of30 all start with 16842927 and then diverge, so use
     * the constant family that matches the exact array name. emptyAttrs and noAttrs have length
     * zero, and attrs7f04026d, attrs7f04003e, attrs010100b3, attrs7f0405bb and attrs01010034Of29
     * have no index constants here.
     */
    public static final int[]
            actionBarAttrs = {
            16842931
    },
            alphaAttrs = {
            16843071
    },
            emptyAttrs = {
    },
            buttonAttrs = {
                    2130968652, 2130968659, 2130968837, 2130969331,
                    2130970070, 2130970250
            },
            attrs7f04026d = {
                    2130969197, 2130969385
            },
            attrs010100f2 = {
                    16842994, 2130968737, 2130968740, 2130969533,
                    2130969534, 2130969734, 2130969961, 2130969970
            },
            noAttrs = {
            },
            attrs01010119 = {
                    16843033, 2130970031, 2130970232, 2130970233
            },
            attrs01010142 = {
                    16843074, 2130970225, 2130970226, 2130970227
            },
            attrs01010034Of7 = {
                    16842804, 16843117, 16843118, 16843119,
                    16843120, 16843666, 16843667
            },
            attrs01010034Of22 = {
                    16842804, 2130968645, 2130968646, 2130968647,
                    2130968648, 2130968649, 2130969116, 2130969117,
                    2130969118, 2130969119, 2130969121, 2130969122,
                    2130969123, 2130969124, 2130969140, 2130969255,
                    2130969296, 2130969306, 2130969436, 2130969526,
                    2130970124, 2130970195
            },
            attrs01010057 = {
                    16842839, 16842926, 2130968581, 2130968582,
                    2130968583, 2130968584, 2130968585, 2130968586,
                    2130968587, 2130968588, 2130968589, 2130968590,
                    2130968591, 2130968592, 2130968593, 2130968595,
                    2130968596, 2130968597, 2130968598, 2130968599,
                    2130968600, 2130968601, 2130968602, 2130968603,
                    2130968604, 2130968605, 2130968606, 2130968607,
                    2130968608, 2130968609, 2130968610, 2130968611,
                    2130968612, 2130968613, 2130968618, 2130968620,
                    2130968621, 2130968622, 2130968623, 2130968643,
                    2130968702, 2130968729, 2130968730, 2130968731,
                    2130968732, 2130968733, 2130968743, 2130968744,
                    2130968780, 2130968791, 2130968854, 2130968855,
                    2130968856, 2130968860, 2130968861, 2130968862,
                    2130968863, 2130968889, 2130968891, 2130968913,
                    2130968962, 2130969066, 2130969067, 2130969068,
                    2130969075, 2130969080, 2130969129, 2130969130,
                    2130969133, 2130969134, 2130969135, 2130969346,
                    2130969369, 2130969529, 2130969530, 2130969531,
                    2130969532, 2130969535, 2130969536, 2130969537,
                    2130969538, 2130969539, 2130969540, 2130969541,
                    2130969542, 2130969543, 2130969769, 2130969770,
                    2130969771, 2130969791, 2130969793, 2130969816,
                    2130969818, 2130969819, 2130969820, 2130969919,
                    2130969920, 2130969921, 2130969922, 2130970002,
                    2130970003, 2130970085, 2130970159, 2130970161,
                    2130970162, 2130970163, 2130970165, 2130970166,
                    2130970167, 2130970168, 2130970183, 2130970184,
                    2130970264, 2130970265, 2130970267, 2130970268,
                    2130970349, 2130970370, 2130970371, 2130970372,
                    2130970373, 2130970374, 2130970375, 2130970376,
                    2130970377, 2130970378, 2130970379
            },
            attrs7f040032 = {
                    2130968626
            },
            attrs01010108 = {
                    16843016, 2130968777, 2130968778, 2130968779
            },
            attrs01010107 = {
                    16843015, 2130968734, 2130968745, 2130968746
            },
            attrs7f04003e = {
                    2130968638, 2130968639, 2130968681, 2130968853,
                    2130969120, 2130969312, 2130970001, 2130970206
            },
            attrs010100afOf9 = {
                    16842927, 16842948, 16843046, 16843047,
                    16843048, 2130969070, 2130969078, 2130969653,
                    2130969956
            },
            attrs010100b3 = {
                    16842931, 16842996, 16842997, 16843137
            },
            attrs010102ac = {
                    16843436, 16843437
            },
            attrs0101000e = {
                    16842766, 16842960, 16843156, 16843230,
                    16843231, 16843232
            },
            attrs01010002 = {
                    16842754, 16842766, 16842960, 16843014,
                    16843156, 16843230, 16843231, 16843233,
                    16843234, 16843235, 16843236, 16843237,
                    16843375, 2130968594, 2130968614, 2130968616,
                    2130968628, 2130968945, 2130969362, 2130969363,
                    2130969748, 2130969951, 2130970270
            },
            attrs010100ae = {
                    16842926, 16843052, 16843053, 16843054,
                    16843055, 16843056, 16843057, 2130969797,
                    2130970058
            },
            attrs01010176 = {
                    16843126, 16843465, 2130969758
            },
            attrs7f0405bb = {
                    2130970043
            },
            attrs7f0404a0 = {
                    2130969760, 2130969767
            },
            attrs01010034Of29 = {
                    16842804, 16842970, 16843039, 16843087,
                    16843088, 16843296, 16843364, 2130968631,
                    2130968632, 2130968644, 2130968651, 2130968661,
                    2130968830, 2130968918, 2130969022, 2130969314,
                    2130969329, 2130969338, 2130969364, 2130969438,
                    2130969813, 2130969814, 2130969916, 2130969917,
                    2130969918, 2130970064, 2130970074, 2130970343,
                    2130970356
            },
            attrs010100afOf29 = {
                    16842927, 16842930, 16843071, 16843072,
                    16843126, 16843131, 16843362, 2130969792,
                    2130970005, 2130970006, 2130970007, 2130970008,
                    2130970009, 2130970010, 2130970011, 2130970012,
                    2130970013, 2130970014, 2130970015, 2130970016,
                    2130970017, 2130970018, 2130970019, 2130970020,
                    2130970021, 2130970022, 2130970023, 2130970024,
                    2130970025
            },
            attrs01010124 = {
                    16843044, 16843045, 16843074, 2130969960,
                    2130970004, 2130970083, 2130970084, 2130970086,
                    2130970217, 2130970218, 2130970219, 2130970305,
                    2130970327, 2130970328
            },
            attrs01010095 = {
                    16842901, 16842902, 16842903, 16842904,
                    16842905, 16842906, 16842907, 16843105,
                    16843106, 16843107, 16843108, 16843660,
                    16843692, 16843869, 16843958, 16843959,
                    16844165, 2130969296, 2130969306, 2130970124,
                    2130970195, 2130970340
            },
            attrs010100afOf30 = {
                    16842927, 16843072, 2130968735, 2130968838,
                    2130968839, 2130968946, 2130968947, 2130968948,
                    2130968949, 2130968950, 2130968951, 2130969562,
                    2130969564, 2130969643, 2130969654, 2130969736,
                    2130969737, 2130969792, 2130970065, 2130970068,
                    2130970069, 2130970235, 2130970239, 2130970240,
                    2130970241, 2130970242, 2130970243, 2130970244,
                    2130970247, 2130970248
            },
            attrs01010000 = {
                    16842752, 16842851, 16842879, 16842964,
                    16842965, 16842966, 16842967, 16842968,
                    16842969, 16842970, 16842972, 16842976,
                    16843033, 16843071, 16843072, 16843285,
                    16843432, 16843433, 16843434, 16843685,
                    16843696, 16843697, 16843698, 16843699,
                    16843700, 16843840, 16843883, 16843884,
                    2130969762, 2130969765, 2130970205
            },
            attrs010100d4 = {
                    16842964, 2130968661, 2130968662
            },
            attrs010100d0 = {
                    16842960, 16842994, 16842995
            };

}

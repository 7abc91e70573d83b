/*
 * Defines fixed tables of int ids and the int positions used to read single entries from them.
 * Each ATTRS_ field is an int array, and each INDEX_ constant is a zero-based position. An entry
 * is read by putting the two together, as in ATTRS_g[2], which gives 2130968740. Every field is
 * static and final and is assigned once when the class initializes; the class is abstract and has
 * only static members, so no instance is needed. The INDEX_ values are compile-time constants, so
 * other classes copy the literal numbers into their own code, and a changed value reaches them
 * only after they are recompiled.
 */
package app.resources;

// Styleable attribute id arrays and attribute index constants.
public abstract class StyleableResourceIds {

  /**
   * Holds 29 ids in ascending order, so valid positions are 0 to 28. A position k gives the k-th
   * id counting from zero; for example, position 2 gives 2130968660.
   */
  public static final int[] ATTRS_a = new int[] {
    2130968652, 2130968659, 2130968660, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130969011,
    2130969069, 2130969070, 2130969136, 2130969331, 2130969339, 2130969346, 2130969347, 2130969355, 2130969377, 2130969404,
    2130969562, 2130969739, 2130969792, 2130969799, 2130969800, 2130970065, 2130970070, 2130970235, 2130970250
  };

  /**
   * This one-entry array has position 0 as its only valid position. Its single id is also the
   * first entry of ATTRS_G and of ATTRS_T.
   */
  public static final int[] ATTRS_b = new int[] {
    16842931
  };

  /**
   * Holds a single id, which is also position 0 of ATTRS_A and position 2 of ATTRS_g1. Any
   * position other than 0 throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] ATTRS_c = new int[] {
    16843071
  };

  /**
   * Empty array: its length is 0, so every position, including 0, throws
   * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
   */
  public static final int[] ATTRS_d = new int[] {

  };

  /**
   * Five of its six ids also appear in ATTRS_a, but at different positions. For example,
   * 2130969331 is position 3 here and position 13 there, so a position for one array does not find
   * the same id in the other.
   */
  public static final int[] ATTRS_e = new int[] {
    2130968652, 2130968659, 2130968837, 2130969331, 2130970070, 2130970250
  };

  public static final int[] ATTRS_f = new int[] {
    2130969197, 2130969385
  };

  /**
   * Holds eight ids, so valid positions are 0 to 7. Any INDEX_ value above 7 goes out of bounds
   * here.
   */
  public static final int[] ATTRS_g = new int[] {
    16842994, 2130968737, 2130968740, 2130969533, 2130969534, 2130969734, 2130969961, 2130969970
  };

  /**
   * Has the same six ids in the same order as ATTRS_h1, but it is a separate array object.
   * Comparing the two with == gives false, while Arrays.equals gives true.
   */
  public static final int[] ATTRS_h = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * Its second id, 16843161, is the only entry of ATTRS_i1 and the first entry of ATTRS_j.
   */
  public static final int[] ATTRS_i = new int[] {
    16842960, 16843161
  };

  public static final int[] ATTRS_j = new int[] {
    16843161, 16843849, 16843850, 16843851
  };

  public static final int[] ATTRS_k = new int[] {
    16843033, 2130970031, 2130970232, 2130970233
  };

  public static final int[] ATTRS_l = new int[] {
    16843074, 2130970225, 2130970226, 2130970227
  };

  public static final int[] ATTRS_m = new int[] {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  public static final int[] ATTRS_n = new int[] {
    16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969116, 2130969117, 2130969118, 2130969119,
    2130969121, 2130969122, 2130969123, 2130969124, 2130969140, 2130969255, 2130969296, 2130969306, 2130969436, 2130969526,
    2130970124, 2130970195
  };

  /**
   * The largest table, with 127 ascending ids and valid positions 0 to 126. The step from
   * 2130968593 to 2130968595 shows the ids are not one unbroken run, so a position can't be worked
   * out from an id by subtraction.
   */
  public static final int[] ATTRS_o = new int[] {
    16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
    2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
    2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
    2130968610, 2130968611, 2130968612, 2130968613, 2130968618, 2130968620, 2130968621, 2130968622, 2130968623, 2130968643,
    2130968702, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968743, 2130968744, 2130968780, 2130968791,
    2130968854, 2130968855, 2130968856, 2130968860, 2130968861, 2130968862, 2130968863, 2130968889, 2130968891, 2130968913,
    2130968962, 2130969066, 2130969067, 2130969068, 2130969075, 2130969080, 2130969129, 2130969130, 2130969133, 2130969134,
    2130969135, 2130969346, 2130969369, 2130969529, 2130969530, 2130969531, 2130969532, 2130969535, 2130969536, 2130969537,
    2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969769, 2130969770, 2130969771, 2130969791,
    2130969793, 2130969816, 2130969818, 2130969819, 2130969820, 2130969919, 2130969920, 2130969921, 2130969922, 2130970002,
    2130970003, 2130970085, 2130970159, 2130970161, 2130970162, 2130970163, 2130970165, 2130970166, 2130970167, 2130970168,
    2130970183, 2130970184, 2130970264, 2130970265, 2130970267, 2130970268, 2130970349, 2130970370, 2130970371, 2130970372,
    2130970373, 2130970374, 2130970375, 2130970376, 2130970377, 2130970378, 2130970379
  };

  /**
   * Positions 6 and 7 hold the two ids that make up ATTRS_V.
   */
  public static final int[] ATTRS_p = new int[] {
    16843122, 16843124, 16843126, 16843362, 16843363, 16843395, 16843436, 16843437
  };

  public static final int[] ATTRS_y = new int[] {
    16842997, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728
  };

  public static final int[] ATTRS_z = new int[] {
    2130968626
  };

  public static final int[] ATTRS_A = new int[] {
    16843071, 16843072, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752, 2130968753, 2130968953, 2130968954,
    2130968956, 2130968957, 2130968959
  };

  public static final int[] ATTRS_B = new int[] {
    2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773
  };

  /**
   * Holds twenty ids. Positions 0 to 16 are the consecutive run 2130968982 to 2130968998.
   * Positions 17 to 19 hold 2130969806, 2130969807 and 2130969809, which also end ATTRS_U.
   */
  public static final int[] ATTRS_C = new int[] {
    2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991,
    2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969806, 2130969807, 2130969809
  };

  public static final int[] ATTRS_D = new int[] {
    16843173, 16843551, 16844359, 2130968627, 2130969428
  };

  public static final int[] ATTRS_E = new int[] {
    16843015, 2130968734, 2130968745, 2130968746
  };

  public static final int[] ATTRS_F = new int[] {
    2130969427, 2130970052
  };

  public static final int[] ATTRS_G = new int[] {
    16842931, 2130969443, 2130969444, 2130969445, 2130969494, 2130969507, 2130969508
  };

  /**
   * Holds 25 ids. Within its run from 2130969083 to 2130969110, it skips 2130969089 to 2130969094,
   * 2130969103 and 2130969108.
   */
  public static final int[] ATTRS_H = new int[] {
    16842965, 16842966, 16842967, 16842968, 16842969, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
    2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969104, 2130969105,
    2130969106, 2130969107, 2130969109, 2130969110
  };

  /**
   * Holds seven ids, none of which appear in ATTRS_H. Six of them fill the gap between that
   * array's 2130969088 and 2130969095, and the seventh is 2130969103.
   */
  public static final int[] ATTRS_I = new int[] {
    2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969103
  };

  /**
   * Holds 34 ids, so valid positions are 0 to 33. A value of 34 or more, such as INDEX_e1 or
   * INDEX_m2, goes out of bounds here.
   */
  public static final int[] ATTRS_J = new int[] {
    16842996, 16842997, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969036,
    2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969044, 2130969045, 2130969046, 2130969047, 2130969050,
    2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060,
    2130969061, 2130969062, 2130969064, 2130969065
  };

  public static final int[] ATTRS_K = new int[] {
    2130968638, 2130968639, 2130968681, 2130968853, 2130969120, 2130969312, 2130970001, 2130970206
  };

  /**
   * Holds 29 consecutive ids. Like ATTRS_B, ATTRS_N, ATTRS_R, ATTRS_d0, ATTRS_f1 and ATTRS_c0, it
   * is one unbroken run, so a position equals the id minus the first id; for example, 2130969180
   * sits at position 12.
   */
  public static final int[] ATTRS_L = new int[] {
    2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
    2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
    2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196
  };

  public static final int[] ATTRS_M = new int[] {
    16842766, 2130968661, 2130968662, 2130968701, 2130969136, 2130969153, 2130969239, 2130969240, 2130969241, 2130969242,
    2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969337, 2130969353, 2130969646,
    2130969798, 2130969869, 2130969926, 2130969937, 2130969958, 2130970342
  };

  public static final int[] ATTRS_N = new int[] {
    2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304
  };

  public static final int[] ATTRS_O = new int[] {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969295, 2130969305, 2130969306, 2130969307, 2130970339
  };

  public static final int[] ATTRS_P = new int[] {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
  };

  public static final int[] ATTRS_Q = new int[] {
    16843173, 16844052
  };

  public static final int[] ATTRS_R = new int[] {
    2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553,
    2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560
  };

  public static final int[] ATTRS_S = new int[] {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130969070, 2130969078, 2130969653, 2130969956
  };

  public static final int[] ATTRS_T = new int[] {
    16842931, 16842996, 16842997, 16843137
  };

  /**
   * Positions 0 to 13 hold fourteen consecutive ids. Positions 14 to 16 hold the same three-id
   * tail that sits at 17 to 19 in ATTRS_C.
   */
  public static final int[] ATTRS_U = new int[] {
    2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575,
    2130969576, 2130969577, 2130969578, 2130969579, 2130969806, 2130969807, 2130969809
  };

  /**
   * Its ids are positions 6 and 7 of ATTRS_p, and positions 0 and 1 here.
   */
  public static final int[] ATTRS_V = new int[] {
    16843436, 16843437
  };

  public static final int[] ATTRS_W = new int[] {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  public static final int[] ATTRS_X = new int[] {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
    16843375, 2130968594, 2130968614, 2130968616, 2130968628, 2130968945, 2130969362, 2130969363, 2130969748, 2130969951,
    2130970270
  };

  public static final int[] ATTRS_Y = new int[] {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969797, 2130970058
  };

  public static final int[] ATTRS_Z = new int[] {
    2130969742, 2130969743
  };

  public static final int[] ATTRS_a0 = new int[] {
    16843126, 16843465, 2130969758
  };

  public static final int[] ATTRS_b0 = new int[] {
    2130970043
  };

  /**
   * Holds six consecutive ids. The ids 2130969806, 2130969807 and 2130969809 are at positions 2, 3
   * and 5 here. The other three ids are in neither ATTRS_C nor ATTRS_U.
   */
  public static final int[] ATTRS_c0 = new int[] {
    2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809
  };

  public static final int[] ATTRS_d0 = new int[] {
    2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832
  };

  public static final int[] ATTRS_e0 = new int[] {
    2130969760, 2130969767
  };

  public static final int[] ATTRS_f0 = new int[] {
    16842948, 16842987, 16842993, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969441, 2130969868,
    2130970000, 2130970032
  };

  /**
   * Holds 21 ids, so valid positions are 0 to 20; position 20 gives 2130969855.
   */
  public static final int[] ATTRS_g0 = new int[] {
    2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969842, 2130969843,
    2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969853, 2130969854,
    2130969855
  };

  /**
   * Holds exactly the two ids missing from ATTRS_g0's run from 2130969833 to 2130969855. Between
   * them, the two arrays hold each id in that run once.
   */
  public static final int[] ATTRS_C0 = new int[] {
    2130969841, 2130969852
  };

  public static final int[] ATTRS_F0 = new int[] {
    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968644, 2130968651,
    2130968661, 2130968830, 2130968918, 2130969022, 2130969314, 2130969329, 2130969338, 2130969364, 2130969438, 2130969813,
    2130969814, 2130969916, 2130969917, 2130969918, 2130970064, 2130970074, 2130970343, 2130970356
  };

  /**
   * Holds exactly the six ids that ATTRS_J skips inside its run from 2130969028 to 2130969065.
   */
  public static final int[] ATTRS_G0 = new int[] {
    2130969035, 2130969042, 2130969043, 2130969048, 2130969049, 2130969063
  };

  /**
   * Holds 64 ids. Only this array, ATTRS_o and ATTRS_E1 are longer than every INDEX_ value.
   */
  public static final int[] ATTRS_H0 = new int[] {
    16842766, 16842788, 16842927, 16842948, 16843078, 16843486, 16843487, 2130968775, 2130969327, 2130969328, 2130969429,
    2130969432, 2130969661, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981,
    2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991,
    2130969992, 2130969993, 2130969994, 2130969995, 2130970207, 2130970208, 2130970209, 2130970214, 2130970215, 2130970216,
    2130970220, 2130970221, 2130970222, 2130970223, 2130970224, 2130970228, 2130970229, 2130970230, 2130970231, 2130970306,
    2130970307, 2130970308, 2130970310, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320,
    2130970321, 2130970323, 2130970325
  };

  public static final int[] ATTRS_f1 = new int[] {
    2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888,
    2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898,
    2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907
  };

  public static final int[] ATTRS_g1 = new int[] {
    16842927, 16842930, 16843071, 16843072, 16843126, 16843131, 16843362, 2130969792, 2130970005, 2130970006, 2130970007,
    2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017,
    2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025
  };

  /**
   * Same contents as ATTRS_h, but a separate array. Editing one leaves the other unchanged, so the
   * two stay equal only if both are edited.
   */
  public static final int[] ATTRS_h1 = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * Its id is at position 0 here, at position 1 of ATTRS_i, and at position 0 of ATTRS_j.
   */
  public static final int[] ATTRS_i1 = new int[] {
    16843161
  };

  public static final int[] ATTRS_j1 = new int[] {
    16842927, 16843014, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082
  };

  public static final int[] ATTRS_k1 = new int[] {
    16843044, 16843045, 16843074, 2130969960, 2130970004, 2130970083, 2130970084, 2130970086, 2130970217, 2130970218,
    2130970219, 2130970305, 2130970327, 2130970328
  };

  public static final int[] ATTRS_l1 = new int[] {
    16842804, 2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304
  };

  /**
   * Holds 22 ids. Positions 0 to 6 match positions 0 to 6 of ATTRS_E1, but later entries differ:
   * position 7 is 16843105 here and 16842927 there.
   */
  public static final int[] ATTRS_m1 = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660,
    16843692, 16843869, 16843958, 16843959, 16844165, 2130969296, 2130969306, 2130970124, 2130970195, 2130970340
  };

  /**
   * Holds 57 ids in ascending order, so valid positions are 0 to 56. Its last id, 2130970340, also
   * ends ATTRS_m1.
   */
  public static final int[] ATTRS_E1 = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16842927, 16843039, 16843040, 16843071, 16843072,
    16843089, 16843090, 16843091, 16843092, 16843093, 16843094, 16843095, 16843096, 16843097, 16843098, 16843099, 16843101,
    16843103, 16843104, 16843105, 16843106, 16843107, 16843108, 16843117, 16843118, 16843119, 16843120, 16843121, 16843287,
    16843288, 16843660, 16843666, 16843667, 16843692, 16843869, 16843958, 16843959, 2130970340
  };

  /**
   * Its single id is also the first entry of ATTRS_m, ATTRS_n, ATTRS_F0 and ATTRS_l1.
   */
  public static final int[] ATTRS_u2 = new int[] {
    16842804
  };

  public static final int[] ATTRS_w2 = new int[] {
    2130970345
  };

  /**
   * Holds 16 ids, so valid positions are 0 to 15. The ids are not consecutive, so an id's position
   * must be looked up: 2130970281 is at position 4, not at 6 as subtraction from the first id
   * would suggest.
   */
  public static final int[] ATTRS_y2 = new int[] {
    2130970275, 2130970277, 2130970278, 2130970279, 2130970281, 2130970282, 2130970284, 2130970285, 2130970286, 2130970288,
    2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970296
  };

  /**
   * Holds exactly the six ids that ATTRS_y2 skips between 2130970275 and 2130970296.
   */
  public static final int[] ATTRS_z2 = new int[] {
    2130970276, 2130970280, 2130970283, 2130970287, 2130970294, 2130970295
  };

  public static final int[] ATTRS_A2 = new int[] {
    16842927, 16843072, 2130968735, 2130968838, 2130968839, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950,
    2130968951, 2130969562, 2130969564, 2130969643, 2130969654, 2130969736, 2130969737, 2130969792, 2130970065, 2130970068,
    2130970069, 2130970235, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244, 2130970247, 2130970248
  };

  public static final int[] ATTRS_B2 = new int[] {
    16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976,
    16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699,
    16843700, 16843840, 16843883, 16843884, 2130969762, 2130969765, 2130970205
  };

  public static final int[] ATTRS_c3 = new int[] {
    16842964, 2130968661, 2130968662
  };

  public static final int[] ATTRS_d3 = new int[] {
    16842960, 16842994, 16842995
  };

  /**
   * Holds thirteen ids. Eleven of them are also in ATTRS_H, but 2130969108 and 2130969111 are not.
   * Shared ids sit at different positions: 2130969095 is position 2 here and position 11 in
   * ATTRS_H.
   */
  public static final int[] ATTRS_e3 = new int[] {
    2130969083, 2130969088, 2130969095, 2130969099, 2130969100, 2130969101, 2130969104, 2130969106, 2130969107, 2130969108,
    2130969109, 2130969110, 2130969111
  };

  /**
   * To be in range, a position needs an array longer than its value. Here 19 is the last position
   * of ATTRS_C, which has 20 entries, but it throws ArrayIndexOutOfBoundsException on ATTRS_U,
   * which has 17.
   */
  public static final int INDEX_A0 = 19;

  public static final int INDEX_A1 = 13;

  public static final int INDEX_B0 = 20;

  public static final int INDEX_B1 = 14;

  public static final int INDEX_C1 = 15;

  /**
   * INDEX_C2 through INDEX_Z2 count from 1 to 25, and INDEX_a3 and INDEX_b3 continue to 27. No
   * constant in this run is 0.
   */
  public static final int INDEX_C2 = 1;

  /**
   * Position 0 is valid for every array here except the empty ATTRS_d.
   */
  public static final int INDEX_D0 = 0;

  public static final int INDEX_D1 = 21;

  public static final int INDEX_D2 = 2;

  /**
   * Shares the value 1 with INDEX_C2, INDEX_G1 and others. Because each is inlined as a plain
   * number, changing this one leaves the others as they are.
   */
  public static final int INDEX_E0 = 1;

  public static final int INDEX_E2 = 3;

  /**
   * INDEX_F1 through INDEX_Z1 count from 0 to 20. INDEX_a2 and INDEX_b2 add 21 and 22.
   */
  public static final int INDEX_F1 = 0;

  public static final int INDEX_F2 = 4;

  public static final int INDEX_G1 = 1;

  public static final int INDEX_G2 = 5;

  public static final int INDEX_H1 = 2;

  public static final int INDEX_H2 = 6;

  public static final int INDEX_I0 = 0;

  public static final int INDEX_I1 = 3;

  public static final int INDEX_I2 = 7;

  public static final int INDEX_J0 = 2;

  public static final int INDEX_J1 = 4;

  public static final int INDEX_J2 = 8;

  /**
   * INDEX_K0 through INDEX_Z0 count from 13 to 28. INDEX_a1, INDEX_b1 and INDEX_c1 continue the
   * run with 29 to 31.
   */
  public static final int INDEX_K0 = 13;

  public static final int INDEX_K1 = 5;

  public static final int INDEX_K2 = 10;

  public static final int INDEX_L0 = 14;

  public static final int INDEX_L1 = 6;

  public static final int INDEX_L2 = 11;

  public static final int INDEX_M0 = 15;

  public static final int INDEX_M1 = 7;

  public static final int INDEX_M2 = 12;

  public static final int INDEX_N0 = 16;

  public static final int INDEX_N1 = 8;

  public static final int INDEX_N2 = 13;

  public static final int INDEX_O0 = 17;

  public static final int INDEX_O1 = 9;

  public static final int INDEX_O2 = 14;

  public static final int INDEX_P0 = 18;

  public static final int INDEX_P1 = 10;

  public static final int INDEX_P2 = 15;

  public static final int INDEX_Q0 = 19;

  public static final int INDEX_Q1 = 11;

  public static final int INDEX_Q2 = 16;

  public static final int INDEX_R0 = 20;

  public static final int INDEX_R1 = 12;

  public static final int INDEX_R2 = 17;

  public static final int INDEX_S0 = 21;

  public static final int INDEX_S1 = 13;

  public static final int INDEX_S2 = 18;

  public static final int INDEX_T0 = 22;

  public static final int INDEX_T1 = 14;

  public static final int INDEX_T2 = 19;

  public static final int INDEX_U0 = 23;

  public static final int INDEX_U1 = 15;

  public static final int INDEX_U2 = 20;

  public static final int INDEX_V0 = 24;

  public static final int INDEX_V1 = 16;

  public static final int INDEX_V2 = 21;

  public static final int INDEX_W0 = 25;

  public static final int INDEX_W1 = 17;

  public static final int INDEX_W2 = 22;

  public static final int INDEX_X0 = 26;

  public static final int INDEX_X1 = 18;

  public static final int INDEX_X2 = 23;

  public static final int INDEX_Y0 = 27;

  public static final int INDEX_Y1 = 19;

  public static final int INDEX_Y2 = 24;

  public static final int INDEX_Z0 = 28;

  public static final int INDEX_Z1 = 20;

  public static final int INDEX_Z2 = 25;

  /**
   * A value of 29 is one past the end of every 29-entry array: ATTRS_a, ATTRS_L, ATTRS_f1,
   * ATTRS_g1 and ATTRS_F0. It fits ATTRS_A2, which has 30 entries, and the longer arrays.
   */
  public static final int INDEX_a1 = 29;

  public static final int INDEX_a2 = 21;

  public static final int INDEX_a3 = 26;

  public static final int INDEX_b1 = 30;

  public static final int INDEX_b2 = 22;

  public static final int INDEX_b3 = 27;

  /**
   * No constant between this one and INDEX_d1 = 33 uses 32, so position 32 has no name here.
   */
  public static final int INDEX_c1 = 31;

  /**
   * Together with INDEX_b2 = 22 and INDEX_d2 = 26, this leaves positions 23 and 25 unnamed in that
   * run.
   */
  public static final int INDEX_c2 = 24;

  public static final int INDEX_d1 = 33;

  public static final int INDEX_d2 = 26;

  public static final int INDEX_e1 = 34;

  public static final int INDEX_e2 = 27;

  public static final int INDEX_f2 = 28;

  public static final int INDEX_g2 = 29;

  /**
   * INDEX_h0 through INDEX_z0 count from 0 to 18 in order, and INDEX_A0 = 19 and INDEX_B0 = 20
   * continue the count.
   */
  public static final int INDEX_h0 = 0;

  public static final int INDEX_h2 = 30;

  public static final int INDEX_i0 = 1;

  public static final int INDEX_i2 = 31;

  public static final int INDEX_j0 = 2;

  public static final int INDEX_j2 = 32;

  public static final int INDEX_k0 = 3;

  public static final int INDEX_k2 = 33;

  public static final int INDEX_l0 = 4;

  public static final int INDEX_l2 = 34;

  public static final int INDEX_m0 = 5;

  /**
   * Jumps from INDEX_l2 = 34, leaving 35 and 36 unnamed. A value of 37 needs at least 38 entries,
   * which only ATTRS_o, ATTRS_H0 and ATTRS_E1 have.
   */
  public static final int INDEX_m2 = 37;

  public static final int INDEX_n0 = 6;

  /**
   * INDEX_n1 through INDEX_z1 count from 0 to 12, and INDEX_A1 to INDEX_C1 carry on with 13 to 15.
   */
  public static final int INDEX_n1 = 0;

  public static final int INDEX_n2 = 38;

  public static final int INDEX_o0 = 7;

  public static final int INDEX_o1 = 1;

  public static final int INDEX_o2 = 39;

  public static final int INDEX_p0 = 8;

  public static final int INDEX_p1 = 2;

  public static final int INDEX_p2 = 40;

  /**
   * INDEX_q through INDEX_x run from 0 to 7, which covers every position of an eight-entry array
   * such as ATTRS_B, ATTRS_N or ATTRS_y.
   */
  public static final int INDEX_q = 0;

  public static final int INDEX_q0 = 9;

  public static final int INDEX_q1 = 3;

  public static final int INDEX_q2 = 41;

  public static final int INDEX_r = 1;

  public static final int INDEX_r0 = 10;

  public static final int INDEX_r1 = 4;

  public static final int INDEX_r2 = 42;

  public static final int INDEX_s = 2;

  public static final int INDEX_s0 = 11;

  public static final int INDEX_s1 = 5;

  public static final int INDEX_s2 = 43;

  public static final int INDEX_t = 3;

  public static final int INDEX_t0 = 12;

  public static final int INDEX_t1 = 6;

  /**
   * The largest INDEX_ value. It is in range only for ATTRS_o, ATTRS_H0 and ATTRS_E1, the arrays
   * with more than 44 entries.
   */
  public static final int INDEX_t2 = 44;

  public static final int INDEX_u = 4;

  public static final int INDEX_u0 = 13;

  public static final int INDEX_u1 = 7;

  public static final int INDEX_v = 5;

  public static final int INDEX_v0 = 14;

  public static final int INDEX_v1 = 8;

  /**
   * Another zero. Position 0 is the only valid position in a one-entry array such as ATTRS_w2 or
   * ATTRS_b0.
   */
  public static final int INDEX_v2 = 0;

  public static final int INDEX_w = 6;

  public static final int INDEX_w0 = 15;

  public static final int INDEX_w1 = 9;

  public static final int INDEX_x = 7;

  public static final int INDEX_x0 = 16;

  public static final int INDEX_x1 = 10;

  public static final int INDEX_x2 = 0;

  public static final int INDEX_y0 = 17;

  public static final int INDEX_y1 = 11;

  public static final int INDEX_z0 = 18;

  /**
   * A value of 12 is out of range for eight-entry arrays such as ATTRS_g. It fits ATTRS_A, whose
   * 13 entries end at position 12.
   */
  public static final int INDEX_z1 = 12;
}

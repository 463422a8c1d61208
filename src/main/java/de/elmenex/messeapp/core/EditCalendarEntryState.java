/*
 * Holds 131 fixed int constants named by letter, 53 for upper-case letters and 78 for lower-case
 * ones, with no methods or state. Each is a static final int set from a literal, so the compiler
 * copies its value into every class that reads it, and a changed value reaches only callers that
 * are recompiled. The values fall into separate numeric bands, one per naming group, and rise with
 * the letter inside each band, so no two constants share a value.
 */
package de.elmenex.messeapp.core;

/**
 * Final, so it can't be subclassed; an instance would carry no data, since every member is static.
 */
public final class EditCalendarEntryState {
   /**
    * The plain upper-case group runs from resourceUpperA to resourceUpperZ, each value larger than
    * the one before, spanning 2131231095 to 2131231148.
    */
   public static final int resourceUpperA = 2131231095;

  /**
   * Each upper-case letter also has a 0-suffixed constant; these form a second rising band from
   * 2131231225 to 2131231319, above every plain upper-case value.
   */
  public static final int resourceUpperA0 = 2131231225;

  /**
   * resourceUpperA1 is the only upper-case constant with a 1 suffix; at 2131231376 it is the
   * largest value in the class.
   */
  public static final int resourceUpperA1 = 2131231376;

  public static final int resourceUpperB = 2131231096;

  public static final int resourceUpperB0 = 2131231226;

  public static final int resourceUpperC = 2131231097;

  public static final int resourceUpperC0 = 2131231227;

  public static final int resourceUpperD = 2131231098;

  public static final int resourceUpperD0 = 2131231228;

  public static final int resourceUpperE = 2131231101;

  public static final int resourceUpperE0 = 2131231229;

  public static final int resourceUpperF = 2131231103;

  public static final int resourceUpperF0 = 2131231230;

  public static final int resourceUpperG = 2131231113;

  public static final int resourceUpperG0 = 2131231231;

  public static final int resourceUpperH = 2131231114;

  public static final int resourceUpperH0 = 2131231232;

  public static final int resourceUpperI = 2131231118;

  public static final int resourceUpperI0 = 2131231233;

  public static final int resourceUpperJ = 2131231120;

  public static final int resourceUpperJ0 = 2131231234;

  public static final int resourceUpperK = 2131231121;

  public static final int resourceUpperK0 = 2131231235;

  public static final int resourceUpperL = 2131231123;

  public static final int resourceUpperL0 = 2131231236;

  public static final int resourceUpperM = 2131231125;

  public static final int resourceUpperM0 = 2131231262;

  public static final int resourceUpperN = 2131231126;

  public static final int resourceUpperN0 = 2131231263;

  public static final int resourceUpperO = 2131231128;

  public static final int resourceUpperO0 = 2131231264;

  public static final int resourceUpperP = 2131231133;

  public static final int resourceUpperP0 = 2131231265;

  public static final int resourceUpperQ = 2131231135;

  public static final int resourceUpperQ0 = 2131231266;

  public static final int resourceUpperR = 2131231136;

  public static final int resourceUpperR0 = 2131231267;

  public static final int resourceUpperS = 2131231137;

  public static final int resourceUpperS0 = 2131231268;

  public static final int resourceUpperT = 2131231138;

  public static final int resourceUpperT0 = 2131231269;

  public static final int resourceUpperU = 2131231139;

  public static final int resourceUpperU0 = 2131231270;

  public static final int resourceUpperV = 2131231141;

  public static final int resourceUpperV0 = 2131231271;

  public static final int resourceUpperW = 2131231142;

  public static final int resourceUpperW0 = 2131231272;

  public static final int resourceUpperX = 2131231144;

  public static final int resourceUpperX0 = 2131231275;

  public static final int resourceUpperY = 2131231146;

  public static final int resourceUpperY0 = 2131231276;

  public static final int resourceUpperZ = 2131231148;

  public static final int resourceUpperZ0 = 2131231319;

  /**
   * Every lower-case letter gets three constants, plain, 0 and 1. The plain ones form the lowest
   * band, 2131230837 to 2131231089, below every upper-case value. Because the bands never overlap,
   * constants from different groups can share one switch statement as case labels without a
   * duplicate-label error.
   */
  public static final int resourceLowerA = 2131230837;

  /**
   * The 0-suffixed lower-case band, 2131231149 to 2131231222, lies between the plain upper-case
   * band and the 0-suffixed upper-case band.
   */
  public static final int resourceLowerA0 = 2131231149;

  /**
   * The 1-suffixed lower-case band, 2131231330 to 2131231374, lies above the 0-suffixed upper-case
   * band and just below resourceUpperA1.
   */
  public static final int resourceLowerA1 = 2131231330;

  public static final int resourceLowerB = 2131230845;

  public static final int resourceLowerB0 = 2131231150;

  public static final int resourceLowerB1 = 2131231331;

  public static final int resourceLowerC = 2131230853;

  public static final int resourceLowerC0 = 2131231155;

  public static final int resourceLowerC1 = 2131231332;

  public static final int resourceLowerD = 2131230854;

  public static final int resourceLowerD0 = 2131231157;

  public static final int resourceLowerD1 = 2131231333;

  public static final int resourceLowerE = 2131230870;

  public static final int resourceLowerE0 = 2131231159;

  public static final int resourceLowerE1 = 2131231334;

  public static final int resourceLowerF = 2131230876;

  public static final int resourceLowerF0 = 2131231163;

  public static final int resourceLowerF1 = 2131231335;

  public static final int resourceLowerG = 2131230877;

  public static final int resourceLowerG0 = 2131231164;

  public static final int resourceLowerG1 = 2131231336;

  public static final int resourceLowerH = 2131230915;

  public static final int resourceLowerH0 = 2131231166;

  public static final int resourceLowerH1 = 2131231337;

  public static final int resourceLowerI = 2131231030;

  public static final int resourceLowerI0 = 2131231168;

  public static final int resourceLowerI1 = 2131231338;

  public static final int resourceLowerJ = 2131231031;

  public static final int resourceLowerJ0 = 2131231170;

  public static final int resourceLowerJ1 = 2131231339;

  public static final int resourceLowerK = 2131231032;

  public static final int resourceLowerK0 = 2131231175;

  public static final int resourceLowerK1 = 2131231340;

  public static final int resourceLowerL = 2131231034;

  public static final int resourceLowerL0 = 2131231176;

  public static final int resourceLowerL1 = 2131231341;

  public static final int resourceLowerM = 2131231035;

  public static final int resourceLowerM0 = 2131231177;

  public static final int resourceLowerM1 = 2131231342;

  public static final int resourceLowerN = 2131231036;

  public static final int resourceLowerN0 = 2131231178;

  public static final int resourceLowerN1 = 2131231343;

  public static final int resourceLowerO = 2131231038;

  public static final int resourceLowerO0 = 2131231179;

  public static final int resourceLowerO1 = 2131231344;

  public static final int resourceLowerP = 2131231039;

  public static final int resourceLowerP0 = 2131231181;

  public static final int resourceLowerP1 = 2131231345;

  public static final int resourceLowerQ = 2131231040;

  public static final int resourceLowerQ0 = 2131231183;

  public static final int resourceLowerQ1 = 2131231346;

  public static final int resourceLowerR = 2131231041;

  public static final int resourceLowerR0 = 2131231186;

  public static final int resourceLowerR1 = 2131231347;

  public static final int resourceLowerS = 2131231042;

  public static final int resourceLowerS0 = 2131231201;

  public static final int resourceLowerS1 = 2131231348;

  public static final int resourceLowerT = 2131231043;

  public static final int resourceLowerT0 = 2131231205;

  public static final int resourceLowerT1 = 2131231349;

  public static final int resourceLowerU = 2131231047;

  public static final int resourceLowerU0 = 2131231208;

  public static final int resourceLowerU1 = 2131231350;

  public static final int resourceLowerV = 2131231080;

  public static final int resourceLowerV0 = 2131231209;

  public static final int resourceLowerV1 = 2131231352;

  public static final int resourceLowerW = 2131231085;

  public static final int resourceLowerW0 = 2131231216;

  public static final int resourceLowerW1 = 2131231353;

  public static final int resourceLowerX = 2131231086;

  public static final int resourceLowerX0 = 2131231218;

  public static final int resourceLowerX1 = 2131231370;

  public static final int resourceLowerY = 2131231088;

  public static final int resourceLowerY0 = 2131231221;

  public static final int resourceLowerY1 = 2131231372;

  public static final int resourceLowerZ = 2131231089;

  public static final int resourceLowerZ0 = 2131231222;

  public static final int resourceLowerZ1 = 2131231374;
}

/*
 * Hands out fixed integer sizes through static methods, each returning its own literal, with no
 * shared state. Equal values (12, 16, 18) live in separate methods, so changing one leaves the
 * others untouched.
 */
package app.callinfo;

public class Dimens {
  public static int dimen90() { return 90; }
  public static int dimen1() { return 1; }
  public static int dimen16A() { return 16; }
  public static int dimen12A() { return 12; }
  public static int dimen12B() { return 12; }
  public static int dimen48() { return 48; }
  public static int dimen14() { return 14; }
  public static int dimen18A() { return 18; }
  public static int dimen16B() { return 16; }
  public static int dimen3() { return 3; }
  public static int dimen32() { return 32; }
  public static int dimen24() { return 24; }
  public static int dimen18B() { return 18; }
  public static int dimen20() { return 20; }
  public static int dimen18C() { return 18; }
}

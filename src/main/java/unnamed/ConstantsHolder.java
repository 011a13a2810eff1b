/*
 * Final subclass of BaseConstants that adds one int constant, set to zero.
 */
package unnamed;

public final class ConstantsHolder extends BaseConstants {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
}

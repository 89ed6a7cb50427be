package com.solbevia.fespli;

/** Ids of the bindable properties and layout variables (what the data binding compiler generates). */
public class BR {
  public static final int _all = 0;

  public static final int colors = 1;

  public static final int description = 2;

  public static final int drawables = 3;

  public static final int icon = 4;

  public static final int strings = 5;

  public static final int title = 6;
}

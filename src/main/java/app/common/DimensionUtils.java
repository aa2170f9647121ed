/*
 * Converts dimension values to pixels using display metrics captured once by init, with fixed
 * fallbacks before init. Besides the standard dip and sp units, it handles extra unit codes 6 to
 * 10. These either divide by density or scale by screen size relative to fixed reference sizes.
 * The scale factors are cached in static fields. init must run with a Context before real metrics
 * are used.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionUtils {
     public static DisplayMetrics displayMetrics;
     public static Resources resources;
     public static Float widthScale;
     public static Float heightScale;

     /**
      * Units 1 and 2 go to TypedValue; any code not listed below, including 0, returns 0.
      */
     public static float convertDimension(int unit, float value, DisplayMetrics dm) {
          float f = 0.0F;
          switch (unit) {
               case TypedValue.COMPLEX_UNIT_DIP:
               case TypedValue.COMPLEX_UNIT_SP: {
                    f = TypedValue.applyDimension(unit, value, dm);
                    break;
               }
               case 6:
                    f = value / dm.density;
                    break;
               case 7:
                    f = value / dm.scaledDensity;
                    break;
               default:
                    // Codes 8 and 10 scale the value before the dip conversion, while 9 applies
                    // the height scale with no density.
                    switch (unit) {
                         case 8:
                              f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * getHeightScale(), dm);
                              break;
                         case 9:
                              f = value * getHeightScale();
                              break;
                         case 10:
                              f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * getWidthScale(), dm);
                              break;
                    }
          }
          return f;
     }

     /**
      * The result is truncated toward zero; before init the input comes back unchanged, so 10
      * gives 10.
      */
     public static int dpToPixels(float value) {
          if (!isInitialized()) {
               return (int) value;
          }
          return (int) convertDimension(1, value, displayMetrics);
     }

     public static float getDensity() {
          if (!isInitialized()) {
               return 2.0F;
          }
          return displayMetrics.density;
     }

     /**
      * Computed once and kept, even if init runs later. Before init the defaults give
      * 1280*2/(2*1280) = 1, and a 1920-pixel-tall screen at density 3 also gives 1.
      */
     public static float getHeightScale() {
          if (heightScale == null) {
               heightScale = getScreenHeight() * 2.0F / (getDensity() * 1280.0F);
          }
          return heightScale;
     }

     public static float getWidthScale() {
          if (widthScale == null) {
               widthScale = getScreenWidth() * 2.0F / (getDensity() * 720.0F);
          }
          return widthScale;
     }

     public static int getScreenHeight() {
          if (!isInitialized()) {
               return 1280;
          }
          return displayMetrics.heightPixels;
     }

     public static int getScreenWidth() {
          if (!isInitialized()) {
               return 720;
          }
          return displayMetrics.widthPixels;
     }

     /**
      * Once metrics are set, later calls return true without touching the context; a null context
      * or null resources returns false and leaves the class uninitialized.
      */
     public static synchronized boolean init(Context context) {
          if (displayMetrics != null) {
               return true;
          }
          if (context == null) {
               return false;
          }
          resources = context.getResources();
          if (resources == null) {
               return false;
          }
          displayMetrics = resources.getDisplayMetrics();
          return displayMetrics != null;
     }

     public static boolean isInitialized() {
          return displayMetrics != null;
     }

}

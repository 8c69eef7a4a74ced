/*
 * Supplies typefaces from app assets or a user file, controlled by the c_font and c_font_path
 * preferences. currentFont and selectedFont are a lazily loaded pair that loadFont always sets
 * together. reset clears them so the next getter reloads from preferences. The three fixed-family
 * getters cache their own asset fonts, but return the current font instead whenever c_font is
 * nonzero.
 */
package app.util;

import android.graphics.Typeface;

import com.eldaza.day.App;

import java.io.File;

public class FontManager {
  private static Typeface helveticaFont;
  private static Typeface currentFont;
  /**
   * This is the bold variant for the built-in default and the same typeface for custom fonts.
   */
  private static Typeface selectedFont;
  private static Typeface dinFont;

  private static Typeface montserratFont;
  public static Typeface getDinTypeface() {
    // A nonzero c_font means the user chose a font, which overrides the built-in family.
    if (App.getInstance().getPrefs().getInt("c_font", 0) != 0) {
      return getCurrentFont();
    }
    if (dinFont == null) {
      dinFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/d.otf");
    }
    return dinFont;
  }
  public static Typeface getMontserratTypeface() {
    if (App.getInstance().getPrefs().getInt("c_font", 0) != 0) {
      return getCurrentFont();
    }
    if (montserratFont == null) {
      montserratFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Montserrat.otf");
    }
    return montserratFont;
  }
  public static Typeface getHelveticaTypeface() {
    if (App.getInstance().getPrefs().getInt("c_font", 0) != 0) {
      return getCurrentFont();
    }
    if (helveticaFont == null) {
      helveticaFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/HelveticaNeueLTPro-ThEx.otf");
    }
    return helveticaFont;
  }


  /**
   * If no file exists at path, this falls back to DEFAULT with DEFAULT_BOLD as the selected
   * variant.
   */
  public static Typeface loadFontFromPath(String path) {
    File file = new File(path);
    if (file.exists()) {
      currentFont = Typeface.createFromFile(file);
      selectedFont = currentFont;
    } else {
      currentFont = Typeface.DEFAULT;
      selectedFont = Typeface.DEFAULT_BOLD;
    }
    return currentFont;
  }

  public static Typeface loadFont(int resId) {
    // The id -1 means a user font file whose path is stored in c_font_path.
    if (resId == -1) {
      currentFont = loadFontFromPath(App.getInstance().getPrefs().getString("c_font_path", ""));
      return currentFont;
    }
    switch (resId) {
      // Ids with no case, such as 0, 1 or 3, use the system default pair.
      default:
        currentFont = Typeface.DEFAULT;
        selectedFont = Typeface.DEFAULT_BOLD;
        break;
      case 2:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/f7.ttf");
        selectedFont = currentFont;
        break;
      case 4:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/f11.otf");
        selectedFont = currentFont;
        break;
      case 5:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/LXGWWenKai-Regular.ttf");
        selectedFont = currentFont;
        break;
      case 6:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/PangMenZhengDaoCuShuTi-2.ttf");
        selectedFont = currentFont;
        break;
      case 7:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/仓耳渔阳体.ttf");
        selectedFont = currentFont;
        break;
      case 8:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/仓耳与墨.ttf");
        selectedFont = currentFont;
        break;
      case 9:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/AlimamaFangYuanTiVF-Thin.ttf");
        selectedFont = currentFont;
        break;
      case 10:
        currentFont = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/DingTalkJinBuTi.ttf");
        selectedFont = currentFont;
        break;
    }
    return currentFont;
  }

  /**
   * Only the current and selected fonts are cleared. The cached family fonts stay loaded.
   */
  public static void reset() {
    currentFont = null;
    selectedFont = null;
  }

  public static Typeface getCurrentFont() {
    if (currentFont == null) {
      loadFont(App.getInstance().getPrefs().getInt("c_font", 0));
    }
    return currentFont;
  }

  /**
   * Loading fills both fonts, so either getter initialises the pair.
   */
  public static Typeface getSelectedFont() {
    if (selectedFont == null) {
      loadFont(App.getInstance().getPrefs().getInt("c_font", 0));
    }
    return selectedFont;
  }
}

/*
 * Checks under Robolectric that MainActivity and the packaged resources match expected values:
 * theme, title, strings, integers, style attributes, drawables and raw files. A single Resources
 * instance from the test application is shared by every test. assertItem resolves one attribute of
 * a style through a fresh theme, and assertDrawables loads each drawable id listed as a public
 * static field of a generated R class.
 */
package com.torvevex.MyStock2;

import static android.R.attr.*;
import static org.junit.Assert.*;

import android.content.res.Resources;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void startsOnAppTheme() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals("MyStock2", activity.getTitle());
  }

  @Test
  public void appNameAndIcons() throws Exception {
    assertEquals("MyStock2", res.getString(R.string.app_name));
    assertDrawables(R.mipmap.class);
    // Passes only if the colour exists, since getColor throws Resources.NotFoundException
    // otherwise and fails the test.
    res.getColor(R.color.iconBackground, null);
  }

  @Test
  public void splashScreen() {
    assertItem(R.style.Theme_App_SplashScreen, windowSplashScreenBackground, R.color.splashscreen_background);
    assertItem(R.style.Theme_App_SplashScreen, windowSplashScreenAnimatedIcon, R.drawable.splashscreen_logo);
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
  }

  @Test
  public void appTheme() {
    assertItem(R.style.AppTheme, colorPrimary, R.color.colorPrimary);
    assertItem(R.style.AppTheme, editTextBackground, R.drawable.rn_edit_text_material);
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void devServerAddress() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledImages() throws Exception {
    assertDrawables(R.drawable.class);
  }

  @Test
  public void bundledRawFiles() throws Exception {
    int raw = R.raw.node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular;
    // Reads the first four bytes of the raw file as a big-endian int and compares them with
    // 0x10000.
    assertEquals(0x10000, new DataInputStream(res.openRawResource(raw)).readInt());
    assertTrue(new String(res.openRawResource(R.raw.keep).readAllBytes()).contains("tools:keep"));
  }

  private void assertItem(int style, int attr, int value) {
    // A new theme per call keeps styles applied by earlier assertions from leaking into this
    // lookup.
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    assertEquals(value, theme.obtainStyledAttributes(new int[] {attr}).getResourceId(0, 0));
  }

  private void assertDrawables(Class<?> type) throws Exception {
    // getFields lists the public fields, so every resource id on the given R subclass is read
    // statically with getInt(null).
    for (Field field : type.getFields()) {
      assertNotNull(res.getDrawable(field.getInt(null), null));
    }
  }
}

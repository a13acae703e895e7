/*
 * Checks the config string that Effect builds from its format. A German default locale must still
 * give a decimal point, and a vignette format shows 1.0 first until setValue, then 0.3. The
 * default locale is saved and restored after each test, so a changed locale does not leak into
 * later tests.
 */
package com.taldeza.spiralphoto.effects;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class EffectTest {
    /**
     * A new test instance is created per test, so this is read before each test changes the
     * locale.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void theValueIsWrittenWithADecimalPointInEveryLocale() {
        // German formatting uses a decimal comma by default, which the string must not take.
        Locale.setDefault(Locale.GERMANY);
        Effect effect = new Effect(0, "e", "@adjust contrast %.2f", 1f, 0.1f, 3f);
        effect.setValue(1.5f);
        assertEquals("@adjust contrast 1.50", effect.getConfigString());
    }

    @Test
    public void vignetteTakesOneUntilItsValueChanges() {
        Effect vignette = new Effect(0, "v", "@vignette %.1f %.1f", 0.7f, 0f, 1f);
        // The constructor's 0.7 fills the second place.
        assertEquals("@vignette 1.0 0.7", vignette.getConfigString());
        vignette.setValue(0.2f);
        assertEquals("@vignette 0.3 0.2", vignette.getConfigString());
    }
}

package com.taldeza.spiralphoto.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BlendConfigTest {

    @Test
    public void blendConfigSeparatesEveryPart() {
        assertEquals("@krblend mix texture.jpg 80",
                BlendConfig.Companion.blendConfig(BlendConfig.Companion.getBLEND_MODES()[0], "texture.jpg", "80"));
    }

    @Test
    public void everyModeIsOneSpacedWord() {
        assertEquals(24, BlendConfig.getBlendModes().length);
        for (String mode : BlendConfig.getBlendModes()) {
            assertTrue(mode, mode.matches(" [a-z]+ "));
        }
    }
}

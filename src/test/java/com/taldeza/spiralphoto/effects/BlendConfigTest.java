/*
 * Checks that blendConfig joins "@krblend", the first blend mode, the texture name and the
 * intensity with single spaces.
 */
package com.taldeza.spiralphoto.effects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BlendConfigTest {

    @Test
    public void blendConfigSeparatesEveryPart() {
        assertEquals("@krblend mix texture.jpg 80",
                BlendConfig.Companion.blendConfig(BlendConfig.Companion.getBlendModes()[0], "texture.jpg", "80"));
    }
}

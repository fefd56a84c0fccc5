package com.lg.sweetjujubeopera;

import com.lg.sweetjujubeopera.net.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** 200 bytes are more than the 1024-bit key takes in one block: no result, not the text itself. */
    @Test
    public void textTheKeyCannotEncryptIsNotReturnedAsIfEncrypted() {
        assertNull(Config.encryptByPublicKey(String.join("", Collections.nCopies(200, "a"))));
    }
}

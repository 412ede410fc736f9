/*
 * Checks three pieces of shared plumbing under Robolectric, without driving any screen. First, the
 * StringUtil AES helpers must round-trip text in their fixed-key, token-keyed and URL-encoded
 * forms. Second, BasePresenter.handleResponseContent must hand the view plain text whether the
 * reply arrived encrypted or as plain JSON. Third, ValidatorUtils must accept or refuse sample
 * mobiles, passwords and ID numbers. The tests share nothing except the JSON constant.
 */
package app.oblato.com.oblato;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.utils.ValidatorUtils;
import app.oblato.com.oblato.view.base.BaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the plumbing that no job reaches on its own path. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    /**
     * The payload contains Chinese characters, so every round trip also has to carry multibyte
     * UTF-8 text unchanged.
     */
    private static final String JSON = "{\"mobile\":\"13800000000\",\"name\":\"张三\"}";

    @Test
    public void encryptionRoundTripsInEachKeyForm() throws Exception {
        // the fixed-key form, URL-encoded for the form field
        String url = StringUtil.toUrlAESEncrypt(JSON);
        // The URL form must go through URLDecoder before the one-argument decrypt, which uses the
        // fixed key; skipping either step makes the assert fail.
        assertEquals(JSON, StringUtil.AESToStringForSplit(URLDecoder.decode(url, "UTF-8")));
        // the token-keyed form, and the token form URL-encoded
        String token = StringUtil.toAES(JSON, "a1b2c3d4e5");
        assertEquals(JSON, StringUtil.AESToStringForSplit(token, "a1b2c3d4e5"));
        // toUrlStr only URL-encodes. Decoding its output gives back the token-keyed ciphertext
        // itself, not the plain text.
        assertEquals(token, URLDecoder.decode(StringUtil.toUrlStr(token), "UTF-8"));
        // another key does not give the text back
        assertNotEquals(JSON, StringUtil.AESToStringForSplit(token, "other"));
        // The one-argument decrypt uses the fixed key, so a ciphertext made with a token key must
        // not come back through it either.
        assertNotEquals(JSON, StringUtil.AESToStringForSplit(token));
    }

    @Test
    public void nonJsonReplyIsDecryptedBeforeTheView() {
        // Each slot index equals the what argument, so the two calls below record separate
        // results.
        final String[] got = new String[2];
        BaseView view = new BaseView() {
            @Override
            public void getDataSuccess(String string, int what) {
                got[what] = string;
            }

            @Override
            public void getDataFailure(String e) {
            }
        };
        // An empty anonymous subclass is enough to build a presenter and call
        // handleResponseContent directly. The model type argument only satisfies the generics.
        BasePresenter<BaseView, ?> presenter = new BasePresenter<BaseView, app.oblato.com.oblato.model.BaseModel>(view) {
        };
        // An encrypted reply goes in as what 0, so slot 0 must end up holding the decrypted JSON.
        presenter.handleResponseContent(view, StringUtil.toAES(JSON, "ObLaToRecycleKey"), 0);
        // A plain JSON reply goes in as what 1 and must pass through unchanged, so both paths give
        // the view the same text.
        presenter.handleResponseContent(view, JSON, 1);
        assertEquals(JSON, got[0]);
        assertEquals(JSON, got[1]);
    }

    @Test
    public void validatorsAcceptAndRefuse() {
        // 13800000000 passes, while a 12 prefix and a ten-digit number fail, so the check covers
        // both the prefix and the eleven-digit length.
        assertTrue(ValidatorUtils.isMobile("13800000000"));
        assertFalse(ValidatorUtils.isMobile("12800000000"));
        assertFalse(ValidatorUtils.isMobile("1380000000"));
        // Six letters and digits pass; five characters fail, and so does a string with an inner
        // space.
        assertTrue(ValidatorUtils.isPassword("abc123"));
        assertFalse(ValidatorUtils.isPassword("abc12"));
        assertFalse(ValidatorUtils.isPassword("abc 123"));
        // Both the 18-character form ending in X and the 15-digit form are accepted.
        assertTrue(ValidatorUtils.isIDCard("11010519491231002X"));
        assertTrue(ValidatorUtils.isIDCard("110105491231002"));
        // An 18-digit number is refused here, so the check goes beyond length and digits; a
        // 16-digit number is refused for its length.
        assertFalse(ValidatorUtils.isIDCard("110101199003077777"));
        assertFalse(ValidatorUtils.isIDCard("1101011990030777"));
    }
}

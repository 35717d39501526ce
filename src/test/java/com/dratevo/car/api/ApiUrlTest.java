/*
 * Rebuilds the expected sign independently and compares it with the whole result of Api.getUrl.
 * The sign is an MD5 over the fields sorted by name, joined as name=value with &, with a trailing
 * token pair. Any change to the path shape, the sort order or how empty values are written fails
 * here.
 */
package com.dratevo.car.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** Api.getUrl: the module/method path of a WsMethod and the sign over its fields. */
public class ApiUrlTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the 16 digest bytes as a positive number. %032x puts back
        // any leading zero digits, so the string is always 32 lowercase hex characters.
        return String.format("%032x", new BigInteger(1, d));
    }

    private static List<NameValuePair> params(String... kv) {
        List<NameValuePair> list = new ArrayList<>();
        // Arguments are taken as name, value pairs; an odd count reads past the end of the array
        // and throws.
        for (int i = 0; i < kv.length; i += 2) list.add(new BasicNameValuePair(kv[i], kv[i + 1]));
        return list;
    }

    @Test
    public void pathIsModuleAndMethodAndSignCoversSortedFieldsAndToken() throws Exception {
        String url = Api.getUrl(Api.WsMethod.userBond_bond_recharge, params("amount", "500", "app_user_id", "7"));
        assertEquals("userBond/bond_recharge.html?sign=" + md5("amount=500&app_user_id=7&token=" + Api.Token), url);

        // field order does not change the sign; a changed value does
        String banner = Api.getUrl(Api.WsMethod.home_get_banner_list, params("banner_type", "2", "app_user_id", ""));
        assertEquals(banner, Api.getUrl(Api.WsMethod.home_get_banner_list, params("app_user_id", "", "banner_type", "2")));
        assertNotEquals(banner, Api.getUrl(Api.WsMethod.home_get_banner_list, params("banner_type", "1", "app_user_id", "")));
        assertEquals("home/get_banner_list.html?sign=" + md5("app_user_id=&banner_type=2&token=" + Api.Token), banner);
    }
}

// Stand-in for the fentenix SDK's order builder: the order as JSON, signed SHA1withRSA with the
// PKCS#8 Base64 private key.
package com.fentenix.sdk.main;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class FenteNixOrderUtils {
    private final JSONObject order = new JSONObject();

    private void put(String name, Object value) {
        try {
            order.put(name, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setAppid(String appid) {
        put("appid", appid);
    }

    public void setWaresid(int waresid) {
        put("waresid", waresid);
    }

    public void setCporderid(String cporderid) {
        put("cporderid", cporderid);
    }

    public void setAppuserid(String appuserid) {
        put("appuserid", appuserid);
    }

    public void setPrice(float price) {
        put("price", price);
    }

    public void setCpprivateinfo(String cpprivateinfo) {
        put("cpprivateinfo", cpprivateinfo);
    }

    /** "transdata=…&sign=…&signtype=RSA", values URL-encoded. */
    public String getTransdata(String privateKey) {
        try {
            String transdata = order.toString();
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey))));
            signer.update(transdata.getBytes("UTF-8"));
            String sign = Base64.getEncoder().encodeToString(signer.sign());
            return "transdata=" + URLEncoder.encode(transdata, "UTF-8") + "&sign="
                    + URLEncoder.encode(sign, "UTF-8") + "&signtype=RSA";
        } catch (Exception e) {
            throw new IllegalArgumentException("can't sign the order", e);
        }
    }
}

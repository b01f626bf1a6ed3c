/*
 * Supports signed HTTP calls to the access service and hands their outcomes to the main thread.
 * executeSign adds fixed fields and the stored app key to a parameter map, then buildSign sorts
 * the entries, appends the stored secret and MD5-hashes the result. executeConnection runs the
 * request and returns the body as UTF-8 text, and parseBaseInfo copies code and desc from the
 * reply. The handleCallback and notifyFailedCallback variants wrap an outcome in a Result and post
 * it through the shared main-looper handler, so callbacks run on the UI thread.
 */
package com.torsano.core.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.torsano.core.callback.RequestCallback;
import com.torsano.core.callback.Result;
import com.torsano.core.module.CacheManager;
import com.github.kevinsawicki.http.HttpRequest;
import com.torsano.core.network.bean.BaseResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求帮助类
 *
 */
public class APIHelper {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it; getUIHandler returns this same instance.
     */
    public static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable r){
        sHandler.post(r);
    }

    /**
     * handleCallback compares this as a string against the response code to choose success.
     */
    public static final String SUCCESS_CODE = "200";

    public static final String FAILED_NO_AUTH = "403";

    public static String getAPKSign(Context context) {

        try {
            // Only the first signing certificate is used; any failure, including a missing
            // package, yields null.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return parseSignature(pInfo.signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the bytes as an X.509 certificate and returns the text of its public key's toString;
     * a malformed certificate gives null.
     */
    public static String parseSignature(byte[] signature) {

        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            String publicKey = cert.getPublicKey().toString();
            String signNumber = cert.getSerialNumber().toString();
            return publicKey;
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static class ParamPair {
        public String key;
        public String value;

        public ParamPair(String key, String value) {

            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Blocks the calling thread until the whole body is read; the finally block closes the stream
     * and drops the connection, also when an exception is thrown.
     */
    public static String executeConnection(HttpRequest connection) throws IOException {

        HttpURLConnection conn = connection.getConnection();
        // Set before getInputStream, which is what opens the connection; the 5000 ms limit applies
        // to connecting only.
        conn.setConnectTimeout(5000);
        InputStream is = null;
        try {
            is = conn.getInputStream();
            DataInputStream dis = new DataInputStream(is);

            // Any status other than 200 becomes an IOException carrying the status message.
            if (conn.getResponseCode() != 200) {
                throw new IOException(conn.getResponseMessage());
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] readBuffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read reports end of stream, then decodes all bytes
                // at once as UTF-8, so a multi-byte character split across chunks stays intact.
                while ((length = dis.read(readBuffer)) > 0) {
                    bos.write(readBuffer, 0, length);
                }
                return new String(bos.toByteArray(), Charset.forName("UTF-8"));
            }
        } finally {
            if (is != null) {
                is.close();
            }
            conn.disconnect();
        }
    }

    /**
     * Mutates and returns the same map. The fixed fields and the app key go in first so that they
     * are signed; sign is added last, so it is not part of its own input. Example: {userId=5}
     * gains ttid, v and appKey, then a sign computed over all four.
     */
    public static HashMap<String, Object> executeSign(Context context, HashMap<String, Object> params) {
        params.put("ttid", "1");
        params.put("v", "2.0.0");
        params.put("appKey", CacheManager.getInstance(context).getAppKey());
        String sign = APIHelper.buildSign(params, CacheManager.getInstance(context).getSecuryKey());
        params.put("sign", sign);
        return params;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The access-control cloud's address, under which getRequestHost puts each action. */
    public static String requestHost = "https://api.example/service-api/";

    /**
     * Example: action door/right/get gives requestHost followed by
     * outapi/switchapi/property/third/door/right/get.
     */
    public static String getRequestHost(String action) {
        StringBuffer sb = new StringBuffer(requestHost);
        sb.append("outapi/switchapi/property/third/");
        sb.append(action);
        return sb.toString();
    }

    /**
     * Orders entries by String.compareTo on the keys, so uppercase letters sort before lowercase;
     * a null value becomes an empty string.
     */
    public static LinkedList<ParamPair> sortParam(Map<String, Object> params) {

        LinkedList<ParamPair> sortedList = new LinkedList<ParamPair>();

        ArrayList<String> keyList = new ArrayList<>();

        Iterator<String> it = params.keySet().iterator();
        while (it.hasNext()) {
            keyList.add(it.next());
        }

        keyList.trimToSize();
        Collections.sort(keyList);

        for (String k : keyList) {
            Object value = params.get(k);
            String valueStr = value != null ? value.toString() : "";
            ParamPair paramVo = new ParamPair(k, valueStr);
            sortedList.add(paramVo);
        }

        return sortedList;
    }

    public static Handler getUIHandler(){
        return sHandler;
    }

    /**
     * Example: {b=2, a=1} with secret s hashes the string a=1&b=2&key=s. getBytes uses the
     * platform default charset.
     */
    public static String buildSign(Map<String, Object> params, String appSecret) {
        StringBuilder stringBuilder = new StringBuilder();
        LinkedList<ParamPair> sortedParam = sortParam(params);
        for (ParamPair pair : sortedParam) {
            stringBuilder.append(pair.getKey());
            stringBuilder.append("=");
            stringBuilder.append(pair.getValue());
            stringBuilder.append("&");
        }
        stringBuilder.append("key=").append(appSecret);
        return md5Hex(stringBuilder.toString().getBytes());
    }

    private static final char[] toDigits = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    /**
     * Returns the digest as 32 uppercase hex characters, two per byte with the high nibble first,
     * or an empty string if MD5 is unavailable. Example: byte -1 (0xFF) gives FF, and byte 10
     * gives 0A.
     */
    public static final String md5Hex(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            data = messageDigest.digest(data);
            final int l = data.length;
            final char[] out = new char[l << 1];
            for (int i = 0, j = 0; i < l; i++) {
                // Masking with 0xF0 before the unsigned shift keeps a negative byte's sign bits
                // out of the index, so it stays within 0 to 15.
                out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
                out[j++] = toDigits[0x0F & data[i]];
            }
            return new String(out);

        } catch (Exception e) {
            return "";
        }
    }


    public static void notifyFailedCallback(final RequestCallback callback, final int type, final String errMsg) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new Result(type, errMsg,null));
            }
        });
    }

    /**
     * getString throws JSONException when code or desc is absent, so a reply lacking either is
     * rejected before any data is parsed.
     */
    public static void parseBaseInfo(BaseResponse response, JSONObject rootJO) throws JSONException {
        response.setCode(rootJO.getString("code"));
        response.setDesc(rootJO.getString("desc"));
    }

    /**
     * The response is read only inside the posted runnable, so the code and data used are those
     * present when the main thread runs it.
     */
    public static void handleCallback(final Context context, final BaseResponse response,final RequestCallback callback) {
            postToMain(new Runnable() {

                @Override
                public void run() {
                    int type;
                    // 1: success, 2: failed (also when the code is missing)
                    if (SUCCESS_CODE.equals(response.getCode())) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                    callback.onResult(new Result<Object>(type, response.getDesc(), response.getData()));
                }
            });
    }

    public static void handleCallback(final String message, final RequestCallback callback) {
        postToMain(new Runnable() {

            @Override
            public void run() {
                callback.onResult(new Result<Object>(2, message, null));
            }
        });
    }

    /**
     * Delivers a fixed Network Error result through the single-argument Result constructor.
     */
    public static void handleCallback(Throwable throwable, final RequestCallback callback) {

        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new Result<Object>("Network Error"));
            }
        });
    }
}

/*
 * Provides MD5 hex digests of strings and files, and Base64 conversion for strings and file
 * contents. Every method is static and keeps no state. Failures are caught, printed, and turned
 * into a fallback return value instead of being thrown. Strings become bytes through the platform
 * default charset, so digests of non-ASCII text depend on that charset.
 */
package org.zennolor.e.shop.utils.encryption;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.zennolor.e.shop.utils.Tracer;

public class BaseEncryption {
    // **********************************加密***********************************//
    public static String getMD5(String str){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            return String.format("%032x", new BigInteger(1, messageDigest.digest()));
        }catch (Exception e){
            Tracer.e("BaseEncryption","MD5加密出错");
            e.printStackTrace();
        }
        return str;
    }


    /**
     * md5加密
     * @param content
     * @return string
     */
    public static String md5(String content) {
        String returnStr="";
        if(TextUtils.isEmpty(content)){
            return returnStr;
        }

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest
                    .digest(content.getBytes());

            for (byte b : bytes) {
                int i = b & 0xFF;
                String str = Integer.toHexString(i);
                if (str.length() == 1) {
                    str = '0' + str;
                    returnStr += str;
                } else {
                    returnStr += str;
                }

            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * md5加密
     * @param file
     * @return
     */
    public static String md5(File file) { // 参数为空直接返回空字符串
        String returnStr="";
        // 判断文件是否存在，判断是否是文件
        if (file == null || !file.isFile() || !file.exists()) {
            return returnStr;
        }

        int offset;
        MessageDigest digestInstance = null;
        FileInputStream fis = null;
        byte[] buffer = new byte[8192];
        try {
            digestInstance = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);

            while ((offset = fis.read(buffer)) != -1) {
                digestInstance.update(buffer, 0, offset);
            }

            // 将byte[]转成String
            for (byte b : digestInstance.digest()) {
                int i = b & 0xFF;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    hexString = '0' + hexString;
                    returnStr += hexString;
                } else {
                    returnStr += hexString;
                }
            }
            return returnStr;
        } catch (Exception e) {
            e.printStackTrace();
            return returnStr;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Base64加密
     * @param content
     * @return string
     */
    public static String getBase64(String content){
        return Base64.encodeToString(content.getBytes(),Base64.DEFAULT);
    }

    /**
     * Base64解密
     * @param content
     * @return string
     */
    public static String decodeBase64(String content){
        return new String(Base64.decode(content,Base64.DEFAULT));
    }

    /**
     * 文件内容Base64编码
     * @param file
     * @return string
     */
    public static String encode64(File file){
        String str = "";
        if (file == null || !file.isFile() || !file.exists()) {
            return str;
        }

        try {
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int)file.length()];
            inputFile.read(buffer);
            inputFile.close();
            str =Base64.encodeToString(buffer, Base64.DEFAULT);

            Tracer.e("Base64","Base64---->"+str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Overwrites the file in place with the Base64-decoded bytes of its current contents. It
     * returns the encoded text that was read, not the decoded data. A missing file returns "" and
     * nothing is written.
     */
    public static String decode64(File file){
        String str = "";
        if (file == null || !file.isFile() || !file.exists()) {
            return str;
        }

        try {
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int)file.length()];
            inputFile.read(buffer);
            inputFile.close();
            str = new String(buffer);
            byte[] decode = Base64.decode(str.getBytes(), Base64.DEFAULT);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(decode);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }


}

/*
 * Converts between byte arrays and lowercase hexadecimal strings, two characters per byte.
 */
package com.galterio.zhinews.common.utils;

public final class ByteHexUtils {

    /**
     * 字节数组转十六进制字符串
     *
     * @param b 输入字节数组
     * @return 输出十六进制字符串
     */
    public static String bytes2Hex(byte[] b){

        String result="";
        String hex;
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF keeps negative bytes positive, and a single digit gets a
                // leading 0; e.g. {0x0A, (byte)0xFF} gives "0aff". Null or empty input returns
                // null.
                hex = Integer.toHexString(b[i] & 0xFF);
                if(hex.length()<2)result+=0;
                result += hex;
            }
        } else {
            result = null;
        }

        return result;
    }

    public static byte[] hex2Byte(String hexString){

        byte[] result = null;

        if(hexString != null && !hexString.equals("")){
            // Upper-casing lets lowercase input match the digit table; e.g. "0aff" gives {0x0A,
            // (byte)0xFF}. A trailing odd character is ignored because length is halved, and null
            // or empty input returns null.
            hexString = hexString.toUpperCase();
            int length = hexString.length()/2;
            char[] hexChars = hexString.toCharArray();
            result = new byte[length];
            for (int i = 0; i < length; i++){
                int pos = i*2;
                result[i] = (byte)(charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos+1]));
            }
        }
        return result;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}

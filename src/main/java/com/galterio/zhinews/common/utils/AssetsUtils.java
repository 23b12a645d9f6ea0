/*
 * Reads a file from the app's assets into one string, line by line.
 */
package com.galterio.zhinews.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetsUtils {

    public static String getString(Context context,String fileName) throws IOException {

        AssetManager assetManager = context.getAssets();
        BufferedReader br = null;
        InputStream iS = null;
        StringBuilder build = new StringBuilder();

        try {
            iS = assetManager.open(fileName);
            // Uses the platform default charset, which is UTF-8 on Android.
            br = new BufferedReader(new InputStreamReader(iS));
            String line = null;

            while ((line = br.readLine()) != null) {
                // A newline follows every line, including the last, so \r\n endings become \n and
                // a file without a final newline gains one; an empty file gives an empty string.
                build.append(line);
                build.append("\n");
            }
        } finally {
            // Close errors are swallowed, so they never replace the result or an earlier read
            // error.
            if (iS != null){
                try {
                    iS.close();
                } catch (Exception ex) {}
            }

            if (br != null){
                try {
                    br.close();
                } catch (Exception ex) {}
            }
        }

        return build.toString();
    }
}

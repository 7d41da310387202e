/*
 * Keeps a per-user text file of lines in the app's internal files directory, named after the
 * stored MSISDN, or "skipLogin" when none is saved. The name is fixed in the constructor, so a
 * login change needs a new instance. appendLine creates the file if it is missing, readLines
 * returns an empty list when the file is absent, and deleteSessionFile removes it.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SessionFileStore {

    Context context;
    private String fileName;

    public SessionFileStore(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // The raw stored value is the file name, unlike AnalyticsTracker, which sends it through
        // Util.md5Hex.
        fileName = sharedPreferences.getString("MSISDN","skipLogin");
        DebugLog.logTagged("FILE NAME", fileName);
    }

    public void deleteSessionFile() {
        File file = new File(this.context.getFilesDir(), fileName);
        if (file.exists())
            file.delete();
    }

    public ArrayList<String> readLines() {
        ArrayList<String> linesFromFile = new ArrayList<>();
        try {
            FileInputStream fis = new FileInputStream(new File(this.context.getFilesDir(), fileName));
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line;
            // readLine strips the separator that appendLine adds, so a line without its own line
            // breaks comes back unchanged.
            while ((line = bufferedReader.readLine()) != null) {
                DebugLog.logTagged("FILE LINE", line);
                linesFromFile.add(line);
            }
            fis.close();
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            DebugLog.logError("FileNotFoundException", e.getMessage());
        } catch (IOException e) {
            DebugLog.logError("IOException", e.getMessage());
        }

        return linesFromFile;
    }

    public void appendLine(String line) {
        File file = new File(this.context.getFilesDir(), fileName);
        if (!file.exists()) {
            DebugLog.logMessage("no file");
        } else {
            DebugLog.logMessage("yes file");
        }

        try {
            // Passing true opens the file in append mode and creates it if missing, so the
            // existence check above only logs.
            FileOutputStream fos = new FileOutputStream(file, true);
            // The bytes use the default charset, which the reader's InputStreamReader also uses.
            fos.write((line + System.getProperty("line.separator")).getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Values shared by the screens: the edit folder's name, the app's name and store link, and the
 * list of image paths that My creations shows.
 */
public class Delegate_Glob {

    /**
     * listAllImages only appends to this list. Scanning the same folder twice without clearing the
     * list in between repeats its paths.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    public static String Edit_Folder_name = "LogoMaker";
    public static String app_name = "Logo Maker";
    public static String acc_link = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

    /**
     * Adds the paths of the image files under folder, in its subfolders too, to IMAGEALLARY. A
     * folder that does not exist adds nothing.
     */
    public static void listAllImages(File folder) {
        File[] files = folder.listFiles();
        // listFiles also gives null for a plain file or a folder that cannot be read, and those
        // add nothing as well.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                listAllImages(file);
            } else {
                // Locale.ENGLISH keeps the extension check the same in every device locale. Any
                // case matches, so "A.JPG" is listed.
                String name = file.getName().toLowerCase(Locale.ENGLISH);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    IMAGEALLARY.add(file.getAbsolutePath());
                }
            }
        }
    }
}

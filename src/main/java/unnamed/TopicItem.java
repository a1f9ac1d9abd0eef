/*
 * Represents one lecture entry of an ItemCollection, such as a file, flashcard or test, and
 * locates, decrypts and caches its material. loadFromMap fills the fields from a parsed index map.
 * Paths come from the collection's selection: a downloaded copy under basePath/lecture/material
 * and a bundled copy under the data directory's material folder. Both are named after the file
 * attribute's base name plus ".lem". getKey picks the file's own key or the selection default, and
 * getCachedFile and getContent decrypt with it.
 */
package unnamed;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.gallatec.qualera.AppController;
import com.qualera.cqu.LectureFileAttribute;
import com.qualera.cqu.LectureTestAttribute;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TopicItem {
   public String topic;
   public String chapter;
   public String type;
   public String description;
   public String code;
   public LectureFileAttribute fileAttribute;
   public LectureTestAttribute testAttribute;
   public String role;
   public List classes;
   public List contents;
   public String content;
   public boolean contentLoaded;
   /**
    * parent supplies the selection, title, items list and current index used below.
    */
   public final ItemCollection parent;

   /**
    * Every string, list and attribute gets a non-null default before the arguments are assigned,
    * so getters work before loadFromMap runs.
    */
   public TopicItem(String topic, String chapter, String type, ItemCollection parent) {
      this.topic = "";
      this.chapter = "";
      this.type = "";
      this.description = "";
      this.code = "";
      this.fileAttribute = new LectureFileAttribute();
      this.testAttribute = new LectureTestAttribute();
      this.role = "";
      this.classes = new ArrayList();
      this.contents = new ArrayList();
      this.content = "";
      this.contentLoaded = false;
      this.topic = topic;
      this.chapter = chapter;
      this.type = type;
      this.parent = parent;
   }

   public final String getLemFileName() {
      String filename = this.fileAttribute.Filename;
      String name;
      if (filename == null) {
         name = "";
      } else {
         name = (new File(filename)).getName();
         // 46 is '.', so "notes.pdf" becomes "notes.lem". A null filename gives ".lem".
         int dot = name.lastIndexOf(46);
         if (dot != -1) {
            name = name.substring(0, dot);
         }
      }

      return name.concat(".lem");
   }

   public final String getBreadcrumb() {
      // Chapter "Algebra" and topic "Linear" give "Algebra > Linear"; any '>' inside the names is
      // spaced out too.
      return (this.chapter + ">" + this.topic).replace(">", " > ");
   }

   public final String getDisplayName() {
      return this.topic;
   }

   /** The tutor chat about this material is titled with its place in the class. */
   public final String getChatTitle() {
      return getBreadcrumb();
   }

   public final String getLectureFilePath() {
      AppConfig2 selection = this.parent.selection;
      String baseDir = (String)selection.basePath;
      String materialDir = (new File((new File(baseDir, "lecture")).getPath(), "material")).getPath();
      StringBuilder builder = new StringBuilder();
      String filename = this.fileAttribute.Filename;
      // Splitting on '.' keeps the text before the first dot, so "unit.1.pdf" gives "unit.lem".
      // getLemFileName cuts at the last dot instead and gives "unit.1.lem".
      return (new File(materialDir, StringFormatter.buildString(builder, (new File(filename)).getName().split("\\.")[0], ".lem"))).getPath();
   }

   public final String getMaterialFilePath() {
      String dataDir = this.parent.selection.getDataDirectory();
      String materialDir = (new File(dataDir, "material")).getPath();
      StringBuilder builder = new StringBuilder();
      String filename = this.fileAttribute.Filename;
      return (new File(materialDir, StringFormatter.buildString(builder, (new File(filename)).getName().split("\\.")[0], ".lem"))).getPath();
   }

   public final File getCachedFile() {
      File cacheDir = FileUtils.getCacheDir("zchehtemndgad");
      if (!cacheDir.exists()) {
         cacheDir.mkdirs();
      }

      File cached = new File(cacheDir, this.fileAttribute.Filename);
      if (!cached.exists()) {
         String path;
         // When the downloaded copy is absent or empty, the bundled material path is read;
         // otherwise the downloaded copy is read.
         if (this.isLocalFileMissing()) {
            path = this.getMaterialFilePath();
         } else {
            path = this.getLectureFilePath();
         }

         // An unopenable source returns null without creating a cache file.
         InputStream source = FileUtils.openFile(path);
         if (source == null) {
            return null;
         }

         String key = this.getKey();

         try (InputStream decrypted = AndroidUtils.createDecryptStream(source, key);
              FileOutputStream output = new FileOutputStream(cached)) {
            byte[] buffer = new byte[8192];

            while(true) {
               int read = decrypted.read(buffer);
               if (read == -1) {
                  break;
               }

               output.write(buffer, 0, read);
            }

            // Syncs the file to disk before it is returned.
            output.getFD().sync();
         } catch (Exception e) {
            // a failed copy removes the partial cache file so a later call tries again
            cached.delete();
            return null;
         }
      }

      // An existing cache file is returned without checking whether the source has since changed.
      return cached;
   }

   /**
    * Non-file items, and files whose key is null or empty, use the selection's default key.
    */
   public final String getKey() {
      AppConfig2 selection = this.parent.selection;
      if (!this.isFileType()) {
         return (String)selection.defaultKey;
      }

      String key = this.fileAttribute.Key;
      if (key != null && !key.isEmpty()) {
         return this.fileAttribute.Key;
      }

      return (String)selection.defaultKey;
   }

   /**
    * Checks in order: the code if set; for file items, the filename up to its last dot in
    * lowercase (a leading dot keeps the whole name); otherwise the first 16 hex characters of a
    * SHA-1 of title, chapter and topic, lowercased with spaces removed.
    */
   public final String getCacheName() {
      if (!this.code.isEmpty()) {
         return this.code;
      }

      if (this.isFileType()) {
         int dot = this.fileAttribute.Filename.lastIndexOf(46);
         int end = dot <= 0 ? this.fileAttribute.Filename.length() : dot;
         return this.fileAttribute.Filename.substring(0, end).toLowerCase();
      }

      return AndroidUtils.sha1Hex((this.parent.title + this.chapter + this.topic).toLowerCase().replace(" ", "")).substring(0, 16);
   }

   /**
    * With decrypt false it returns the raw material stream. Otherwise it wraps that stream in
    * decryption, and it returns null when the file cannot be opened.
    */
   public final InputStream openStream(boolean decrypt) {
      String path = this.getMaterialFilePath();
      if (!decrypt) {
         return FileUtils.openFile(path);
      }

      InputStream stream = FileUtils.openFile(path);
      if (stream == null) {
         return null;
      }

      return AndroidUtils.createDecryptStream(stream, this.getKey());
   }

   /**
    * Content is read only once. contentLoaded is set even when reading fails, so the failure is
    * not retried and the stored content is returned. Non-file items return "" without setting the
    * flag.
    */
   public final String getContent() {
      if (this.contentLoaded) {
         return this.content;
      } else if (!this.isFileType()) {
         return "";
      } else {
         try {
            String path;
            // Reads the downloaded copy when the bundled one is missing, and the bundled material
            // otherwise; both are opened through openAsset.
            if (this.isAssetMissing()) {
               path = this.getLectureFilePath();
            } else {
               path = this.getMaterialFilePath();
            }

            this.content = FileUtils.readStream(AndroidUtils.createDecryptStream(FileUtils.openAsset(path), this.getKey()));
         } catch (Exception e) {
         }

         this.contentLoaded = true;
         return this.content;
      }
   }

   public final void loadFromMap(Map map) {
      if (map.containsKey("code")) {
         this.code = map.get("code").toString();
      }

      if (map.containsKey("description")) {
         this.description = map.get("description").toString();
      }

      map.get("tag").toString();
      (new Gson()).fromJson("", (new HashMap()).getClass());
      this.fileAttribute = new LectureFileAttribute((Map)map.get("file"));
      this.testAttribute = new LectureTestAttribute((Map)map.get("test"));
      // A map without "vt_role" throws a NullPointerException here.
      this.role = map.get("vt_role").toString();
      if (map.containsKey("classes")) {
         this.classes = (List)map.get("classes");
      }

      if (map.containsKey("contents")) {
         this.contents = new ArrayList();
         // contents becomes the map's own list object.
         this.contents = (List)map.get("contents");
      }

   }

   /**
    * True only for file items whose downloaded copy is absent or zero bytes long.
    */
   public final boolean isLocalFileMissing() {
      if (!this.isFileType()) {
         return false;
      }

      File file = new File(this.getLectureFilePath());
      if (!file.exists()) {
         return true;
      }

      return file.length() == 0L;
   }

   public final boolean isFileType() {
      return this.type.equalsIgnoreCase("FILE");
   }

   public final boolean isAssetMissing() {
      if (!this.isFileType()) {
         return false;
      }

      String path = this.getMaterialFilePath();
      boolean found = false;
      // Looks on the filesystem first, then opens the same path as an app asset and counts a
      // successful open as found.
      if (!(new File(path)).exists()) {
         AssetManager assets = AppController.getInstance().getApplicationContext().getAssets();

         try {
            assets.open(path).close();
            found = true;
         } catch (IOException e) {
         }
      } else {
         found = true;
      }

      return !found;
   }

   public final boolean isUnavailable() {
      if (!this.isFileType()) {
         return false;
      }

      // A file item is unavailable only when neither the bundled nor the downloaded copy exists.
      return this.isAssetMissing() && this.isLocalFileMissing();
   }

   /**
    * A downloaded lecture file is outdated when its size is not the size the index gives for the
    * material, as after the material was replaced by another version.
    */
   public final boolean isOutdated() {
      if (!this.isFileType()) {
         return false;
      }

      // A missing file has length 0, so it counts as outdated unless FileSize is also 0.
      return (new File(this.getLectureFilePath())).length() != this.fileAttribute.FileSize;
   }

   public final boolean isFlashcard() {
      return this.type.equalsIgnoreCase("FLASHCARD");
   }

   public final boolean isTest() {
      return this.type.equalsIgnoreCase("TEST");
   }

   public final void selectThis() {
      ItemCollection collection = this.parent;
      ArrayList items = collection.items;
      // indexOf gives -1 for an item not in the list, and index is then set to -1.
      int position = items.indexOf(this);
      if (position >= items.size()) {
         collection.index = items.size() - 1;
         return;
      }

      collection.index = position;
   }

   /**
    * Gives the relative "lecture/material/<base>.lem", the same name getLectureFilePath uses but
    * without basePath.
    */
   public final String getAssetLecturePath() {
      String materialPath = (new File("material", StringFormatter.buildString(new StringBuilder(), (new File(this.fileAttribute.Filename)).getName().split("\\.")[0], ".lem"))).getPath();
      return (new File("lecture", materialPath)).getPath();
   }
}

/*
 * Runs one of two jobs, chosen by the constructor used. Kind 0 extracts the selected entries of a
 * zip stream into a directory and reports the count as an ActivationResponse. Kind 1 runs a search
 * through SearchRepository and wraps each hit in a SearchResultItem. The fields first, second and
 * third hold different types for each kind, and get() casts them to match.
 */
package unnamed;

import com.gallatec.qualera.QuestionSearchActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class TaskSupplier2 implements Supplier {
   public final Object first;
   public final String subject;
   public final Serializable second;
   public final Object third;
   /**
    * Kind 0 is set by the zip-stream constructor and kind 1 by the search constructor. get()
    * treats every value other than 0 as a search.
    */
   public final byte kind;

   /**
    * The num argument is stored in second and later passed to the search as its active argument.
    */
   public TaskSupplier2(QuestionSearchActivity a, String s, String num, String q) {
      this.kind = 1;
      this.first = a;
      this.subject = s;
      this.second = num;
      this.third = q;
   }

   public TaskSupplier2(InputStream zipInput, ArrayList nameList, File outDir, String s) {
      this.kind = 0;
      this.first = zipInput;
      this.second = nameList;
      this.third = outDir;
      this.subject = s;
   }

   private static boolean isWithinDirectory(File dir, File file) throws IOException {
      String base = dir.getCanonicalPath();
      // The separator is appended so that a sibling directory such as "/data/out2" does not match
      // the base "/data/out".
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      // Canonical paths resolve "..". For example, the entry "../x" under "/data/out" becomes
      // "/data/x", which lacks the prefix "/data/out/" and is rejected.
      return file.getCanonicalPath().startsWith(prefix);
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
            InputStream inputStream = (InputStream) this.first;
            ArrayList nameList = (ArrayList) this.second;
            File outDir = (File) this.third;
            int successCount = 0;
            // Closing the ZipInputStream also closes the stream passed in, so the caller's stream
            // is consumed and closed by this call.
            try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream))) {
               ZipEntry entry;
               byte[] buffer = new byte[8192];

               while ((entry = zis.getNextEntry()) != null) {
                  String entryName = entry.getName();

                  // Only entries whose exact name appears in nameList are written. Entries
                  // resolving outside outDir are skipped and not counted.
                  if (nameList.contains(entryName)) {
                     File outFile = new File(outDir, entryName);
                     if (!isWithinDirectory(outDir, outFile)) {
                        zis.closeEntry();
                        continue;
                     }

                     try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        int len;
                        // read() returns -1 at the end of the current entry, not at the end of the
                        // whole archive.
                        while ((len = zis.read(buffer)) != -1) {
                           fos.write(buffer, 0, len);
                        }
                     }
                     successCount++;
                  }

                  zis.closeEntry();
               }
            } catch (IOException ignored) {
            }

            // An IOException ends extraction without reporting it. successCount keeps the entries
            // finished before the failure, and the message is built from that count.
            String message;

            if (successCount == 0) {
               message = StringFormatter.format("No material is imported into ", subject, " class.");
               return new ActivationResponse(message, false);
            } else {
               String plural = successCount > 1 ? "s" : "";
               // The total is the number of names selected, not the number found in the archive.
               // For example, 2 written out of 3 selected gives "Successfully imported 2/3
               // materials into X class."
               int totalSelected = nameList.size();

               message = StringUtils2.appendFour(
                       new StringBuilder("Successfully imported ")
                               .append(successCount).append("/").append(totalSelected)
                               .append(" material"),
                       plural, " into ", subject, " class.");

               return new ActivationResponse(message, true);
            }

         default:
            QuestionSearchActivity activity = (QuestionSearchActivity) this.first;
            String active = (String) this.second;
            String query = (String) this.third;

            List<Map.Entry<Question, String>> rawResults = SearchRepository.getInstance().search(
                    this.subject, active, query, 80);

            ArrayList<SearchResultItem> results = new ArrayList<>();

            for (Map.Entry<Question, String> entry : rawResults) {
               Question question = entry.getKey();
               // Each hit is labeled from the question's objective flag. Results keep the order
               // the repository returned.
               String type = question.objective ? "Objective" : "Theory";
               String content = entry.getValue();
               SearchResultItem item = new SearchResultItem();
               item.type = type;
               item.question = question;
               item.value = content;

               results.add(item);
            }

            return results;
      }
   }
}

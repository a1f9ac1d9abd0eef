/*
 * Loads competition settings from an encrypted file and prepares one RoundState per round. The
 * constructor decrypts the file and parses it with Gson into counts, subject lists, competition
 * names and a timeline. It then pads the subject names and makes sure the database holds a
 * RoundTable for each round from 1 to competitionCount, inserting any that are missing. Finally it
 * pairs each round's table with its timeline entry and competition name.
 */
package unnamed;

import com.google.gson.Gson;
import com.gallatec.qualera.AppController;
import com.qualera.db.AppDB;
import com.qualera.db.RoundDao;
import com.qualera.db.RoundDao_Impl;
import com.qualera.db.RoundTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SubjectList {
   public List competitionSubjects = new ArrayList<>();
   public final ArrayList rounds;
   public final String[] subjectNames;
   public String about = "";
   public int competitionCount = 0;
   public int subjectCount = 0;
   public int duration = 0;
   public List subjects = new ArrayList<Map<String, String>>();

   public SubjectList() {
      int roundIndex = 0;
      String encrypted = FileUtils.readFile(AppController.getInstance().getApplicationContext(), AppConfig.ducFileName);

      String decrypted = null;
      // A decryption exception leaves decrypted null, and the first jsonMap.get then throws
      // NullPointerException.
      try {
         decrypted = AndroidUtils.decryptDes(encrypted, "CHANGEME", "CHANGEME");
      } catch (Exception ignored) {
      }

      Gson gson = AppConfig.gson;
      Map jsonMap = gson.fromJson(decrypted, (new LinkedHashMap()).getClass());
      this.about = (String) jsonMap.get("about");
      // Counts arrive as JSON strings and lists as JSON text inside strings, so each is parsed
      // again; a missing count throws.
      this.subjectCount = Integer.valueOf((String) jsonMap.get("no_subjects"));
      this.competitionCount = Integer.valueOf((String) jsonMap.get("no_competition"));
      this.subjects = gson.fromJson((String) jsonMap.get("subjects"), this.subjects.getClass());
      this.competitionSubjects = gson.fromJson((String) jsonMap.get("com_subjects"), this.competitionSubjects.getClass());
      List competitions = gson.fromJson((String) jsonMap.get("competition"), (new ArrayList()).getClass());
      Integer[] timeline = gson.fromJson((String) jsonMap.get("timeline"), new Integer[this.competitionCount].getClass());
      this.duration = Integer.valueOf((String) jsonMap.get("duration"));
      this.subjectNames = new String[this.subjectCount];

      // With no_subjects 5 and three competition subjects, this gives the three names followed by
      // two empty strings.
      for (int i = 0; i < this.subjectCount; ++i) {
         if (i < this.competitionSubjects.size()) {
            this.subjectNames[i] = (String) this.competitionSubjects.get(i);
         } else {
            this.subjectNames[i] = "";
         }
      }

      this.rounds = new ArrayList();
      int count = this.competitionCount;
      String[] names = this.subjectNames;
      ArrayList tables = new ArrayList();
      AppDB db = AppDB.getDatabase();
      RoundDao dao = db.getRoundDao();

      List storedTables = ((RoundDao_Impl) db.getRoundDao()).getAllRounds();
      HashMap tablesByRound = new HashMap();
      // If two stored rows share a round, the later one replaces the earlier.
      for (RoundTable table : (List<RoundTable>) storedTables) {
         tablesByRound.put(table.round, table);
      }

      Gson tableGson = new Gson();
      for (int round = 1; round <= count; ++round) {
         if (tablesByRound.containsKey(round)) {
            tables.add((RoundTable) tablesByRound.get(Integer.valueOf(round)));
         } else {
            // A missing round gets a row with the padded names as JSON, the current time in
            // seconds, and the id returned by insertRound.
            RoundTable table = new RoundTable();
            table.round = round;
            table.subjects = tableGson.toJson(names);
            table.entryDate = System.currentTimeMillis() / 1000L;
            table.id = ((RoundDao_Impl) dao).insertRound(table);
            tables.add(table);
         }
      }

      // timeline and competitions need at least competitionCount entries.
      while (roundIndex < this.competitionCount) {
         int roundNumber = roundIndex + 1;
         long time = timeline[roundIndex].intValue();
         String competition = (String) competitions.get(roundIndex);
         RoundTable table = (RoundTable) tables.get(roundIndex);
         RoundState state = new RoundState();
         state.roundNumber = roundNumber;
         state.timeline = time;
         state.duration = this.duration;
         state.competition = competition;
         state.roundTable = table;
         this.rounds.add(state);
         roundIndex = roundNumber;
      }
   }
}

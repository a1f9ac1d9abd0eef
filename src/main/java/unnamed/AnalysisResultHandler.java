/*
 * Receives an analysis outcome as a consumer callback and shows it on the leaderboard screen. A
 * failed result opens a dialog titled "Analysis" with its text, and a successful one goes to the
 * result display. The mode fixed at construction selects a switch branch, but mode 0 and every
 * other mode run the same steps.
 */
package unnamed;

import com.gallatec.qualera.LeaderboardActivity;

import java.util.function.Consumer;

public final class AnalysisResultHandler implements Consumer {
   
   public final byte mode;
   public final LeaderboardActivity activity;
 
   public AnalysisResultHandler(final LeaderboardActivity activity, final byte mode) {
      
      this.mode = mode;
      this.activity = activity;
   }
   
   @Override
   public final void accept(Object result) {
      
      final LeaderboardActivity activity = this.activity;
      
      // The argument must be an AnalysisResult; anything else throws ClassCastException here.
      final AnalysisResult analysisResult = (AnalysisResult) result;
      
      switch (mode) {
      case 0: {
         final boolean success = analysisResult.success;
         final String text = analysisResult.text;
         
         if(success==false) {
            
            AppUtils.showDialog(activity, text, "Analysis");
         } else {
            
            AppUtils.showResult(activity, text);
         }
         return;
      }
      default: {
         final boolean success = analysisResult.success;
         final String text = analysisResult.text;
         
         if(success==false) {
            
            AppUtils.showDialog(activity, text, "Analysis");
         } else {
            
            AppUtils.showResult(activity, text);
         }
         return;
      }
      }
   }
}

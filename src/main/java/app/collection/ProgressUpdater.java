package app.collection;

import android.widget.ProgressBar;

/**
 * Sets the bar's maximum to the total first, then progress to the owned count, so progress is not
 * clamped.
 */
public class     ProgressUpdater     implements Runnable {

  public final ProgressBar progressBar;
  public final int cardCount, ownedCount;

  public ProgressUpdater(DetailFragment fwt, ProgressBar pb, int final1, int final2) {
    progressBar = pb;
    cardCount = final1;
    ownedCount = final2;
  }

  @Override
  public void run() {
    progressBar.setMax(cardCount);
    progressBar.setProgress(ownedCount);
  }
}

/*
 * Runnable that sets a progress bar's maximum to a card total and then its progress to the owned
 * count, so the progress is not clamped.
 */
package app.collection;

import android.widget.ProgressBar;

public class     ProgressUpdater     implements Runnable {

  public final ProgressBar progressBar;
  public final int cardCount, ownedCount;

  public ProgressUpdater(DetailFragment fragment, ProgressBar progressBar, int cardCount, int ownedCount) {
    this.progressBar = progressBar;
    this.cardCount = cardCount;
    this.ownedCount = ownedCount;
  }

  @Override
  public void run() {
    progressBar.setMax(cardCount);
    progressBar.setProgress(ownedCount);
  }
}

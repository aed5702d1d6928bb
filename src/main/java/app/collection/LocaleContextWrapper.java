/*
 * Wraps a context and adds no behavior of its own.
 */
package app.collection;

import android.content.Context;
import android.content.ContextWrapper;

public class LocaleContextWrapper extends ContextWrapper {
   public LocaleContextWrapper(Context base) {
      super(base);
   }
}

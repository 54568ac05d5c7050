/*
 * Holds a weakly referenced set of Glide targets and passes the start, stop and destroy lifecycle
 * callbacks on to each one. Callers add and remove targets; a target that is garbage collected
 * drops out of the set with no removal call.
 */
package app.request;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class TargetTracker implements LifecycleListener {
  /**
   * Backed by WeakHashMap keys, so membership follows the targets' equals and hashCode, and the
   * set alone does not keep a target alive.
   */
  public final Set<Target<?>> targets = Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  public void clear() {
    // Only forgets the targets; none of them receives onDestroy.
    targets.clear();
  }

  @NonNull
  public List<Target<?>> getTargets() {
    return Util.getSnapshot(targets);
  }

  public void addTarget(@NonNull Target<?> target) {
    targets.add(target);
  }

  public void removeTarget(@NonNull Target<?> target) {
    targets.remove(target);
  }

  @Override
  public void onDestroy() {
    // Loops over a snapshot copy, so a target may add or remove itself during its callback without
    // a ConcurrentModificationException.
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStop();
    }
  }
}

/*
 * Holds a group of disposables and disposes them all together, storing them in an open-addressing
 * hash set in mode 0 or in a linked list in any other mode. Every change to the storage happens
 * while synchronized on this object. The volatile flag gives a quick check before the lock is
 * taken, and the check is repeated inside the lock. Once dispose() has run, the container stays
 * disposed: later adds dispose their argument at once and return false, and later removes return
 * false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable {
   /**
    * Read without the lock as a fast path. It is set true only under the lock and never reset.
    */
   public volatile boolean disposed;
   // A HashSetTable in mode 0, a LinkedList otherwise
   public Object resources;
   /**
    * Fixed at construction; every method branches on it to choose the storage type and the casts
    * applied to resources.
    */
   public final byte mode;

   public CompositeDisposable(byte mode) {
      this.mode = mode;
   }

   @Override
   public final void dispose() {
      byte mode = this.mode;
      List<Throwable> errors = null;
      switch (mode) {
         case 0:
            if (!this.disposed) {
               HashSetTable set;
               synchronized (this) {
                  if (this.disposed) {
                     return;
                  }
                  this.disposed = true;
                  set = (HashSetTable) this.resources;
                  // Taking the storage out under the lock lets the loop below run without holding
                  // this object's monitor, so resource callbacks don't run while the monitor is
                  // held.
                  this.resources = null;
               }
               if (set != null) {
                  // The loop walks the raw slot array. Empty slots hold null, which fails the
                  // instanceof test and is skipped.
                  for (Object entry : (Object[]) set.table) {
                     if (entry instanceof Disposable) {
                        try {
                           ((Disposable) entry).dispose();
                        } catch (Throwable e) {
                           // Errors that pass this check are collected rather than thrown, so
                           // every remaining resource still gets disposed before any error is
                           // reported.
                           AppUtils.rethrowIfFatal(e);
                           if (errors == null) {
                              errors = new ArrayList<>();
                           }
                           errors.add(e);
                        }
                     }
                  }
                  if (errors != null) {
                     // A single failure is rethrown through Exceptions.wrap. Two or more are
                     // combined into one CompositeException.
                     if (errors.size() == 1) {
                        throw Exceptions.wrap(errors.get(0));
                     }
                     throw new CompositeException(errors);
                  }
               }
            }
            return;
         default:
            if (!this.disposed) {
               List list;
               synchronized (this) {
                  if (this.disposed) {
                     return;
                  }
                  this.disposed = true;
                  list = (LinkedList) this.resources;
                  this.resources = null;
               }
               if (list != null) {
                  for (Disposable disposable : (List<Disposable>) list) {
                     try {
                        disposable.dispose();
                     } catch (Throwable e) {
                        AppUtils.rethrowIfFatal(e);
                        if (errors == null) {
                           errors = new ArrayList<>();
                        }
                        errors.add(e);
                     }
                  }
                  if (errors != null) {
                     if (errors.size() == 1) {
                        throw Exceptions.wrap(errors.get(0));
                     }
                     throw new CompositeException(errors);
                  }
               }
            }
            return;
      }
   }

   public final boolean add(Disposable disposable) {
      byte mode = this.mode;
      switch (mode) {
         case 0:
            if (!this.disposed) {
               synchronized (this) {
                  if (!this.disposed) {
                     HashSetTable set = (HashSetTable) this.resources;
                     if (set == null) {
                        set = new HashSetTable();
                        // Round the initial capacity up to a power of two
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        // With the rounding above, numberOfLeadingZeros(15) is 28, so capacity is
                        // 1 << 4 = 16, mask is 15 and maxSize is 12.
                        set.mask = capacity - 1;
                        set.maxSize = (int) (0.75F * capacity);
                        set.table = new Object[capacity];
                        this.resources = set;
                     }
                     set.add(disposable);
                     return true;
                  }
               }
            }
            // Reached only when the container is already disposed, so the incoming item is
            // disposed immediately rather than being kept.
            disposable.dispose();
            return false;
         default:
            if (!this.disposed) {
               synchronized (this) {
                  if (!this.disposed) {
                     List list = (LinkedList) this.resources;
                     if (list == null) {
                        list = new LinkedList<>();
                        this.resources = list;
                     }
                     list.add(disposable);
                     return true;
                  }
               }
            }
            disposable.dispose();
            return false;
      }
   }

   public final boolean remove(Disposable disposable) {
      byte mode = this.mode;
      switch (mode) {
         case 0:
            if (!this.disposed) {
               synchronized (this) {
                  if (!this.disposed) {
                     HashSetTable set = (HashSetTable) this.resources;
                     if (set != null) {
                        Object[] table = (Object[]) set.table;
                        int mask = set.mask;
                        // Open addressing with Fibonacci hashing and linear probing
                        int hash = disposable.hashCode() * -1640531527;
                        // XOR-ing in the high half mixes the upper bits into the low bits that the
                        // mask keeps, and the mask wraps the index into the table.
                        int index = (hash ^ hash >>> 16) & mask;
                        Object current = table[index];
                        if (current != null) {
                           while (!current.equals(disposable)) {
                              index = index + 1 & mask;
                              current = table[index];
                              // The probe stops at the first empty slot, so reaching one means the
                              // disposable is not held.
                              if (current == null) {
                                 return false;
                              }
                           }
                           // The found slot, mask and table are passed to HashSetTable.removeEntry
                           // to clear that entry.
                           set.removeEntry(index, mask, table);
                           return true;
                        }
                     }
                  }
               }
            }
            return false;
         default:
            if (!this.disposed) {
               synchronized (this) {
                  if (!this.disposed) {
                     LinkedList list = (LinkedList) this.resources;
                     // LinkedList.remove matches with equals and removes only the first
                     // occurrence.
                     if (list != null && list.remove(disposable)) {
                        return true;
                     }
                  }
               }
            }
            return false;
      }
   }

   public final boolean removeAndDispose(Disposable disposable) {
      byte mode = this.mode;
      boolean removed = false;
      switch (mode) {
         case 0:
            // Disposal happens only when the item was actually held, so an item that is absent, or
            // any item after the container is disposed, is left alone and false is returned.
            if (this.remove(disposable)) {
               disposable.dispose();
               removed = true;
            }
            return removed;
         default:
            // In non-zero modes the removed item is disposed through a cast to SingleDisposable,
            // so callers in those modes must pass that type.
            if (this.remove(disposable)) {
               ((SingleDisposable) disposable).dispose();
               removed = true;
            }
            return removed;
      }
   }
}

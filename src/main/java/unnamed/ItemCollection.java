/*
 * Holds an ordered list of topic items with a current-position index and a link to the owning
 * AppConfig2. It fills the list from a parsed map and answers queries over it. It clamps the index
 * before use, writes available file items into a zip stream and records its own position in the
 * owner's list.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ItemCollection {
    
    public ArrayList<TopicItem> items;
    public String title;
	public AppConfig2 selection;
	public int index;
    
    /**
     * Clamps index into the list and stores the result back: with 3 items, 5 becomes 2 and -4
     * becomes 0, and an empty list gives -1.
     */
    public final int validIndex() {
        
        final ArrayList items = this.items;
        
        if (items.size() == 0) {
            
            this.index = -1;
        } else if (this.index < 0) {
            
            this.index = 0;
        } else if (this.index >= items.size()) {
            
            this.index = items.size() - 1;
        }
        return this.index;
    }

    /**
     * Writes one entry per file-type item that is not unavailable, named by the last path
     * component of its lem file name; two items with the same name make putNextEntry throw
     * ZipException. The zip is finished and flushed but not closed, so the caller keeps the
     * stream.
     */
    public final void writeZip(OutputStream stream) throws IOException
    {
       String name;
       InputStream input;
       final ZipOutputStream zip = new ZipOutputStream(stream);
       final Iterator<TopicItem> iterator = this.items.iterator();
       int n = 0;

       while(iterator.hasNext()) {
          
          TopicItem topicItem = iterator.next();
          
          if (topicItem.isFileType() && !topicItem.isUnavailable()) {
             
             File file = new File(topicItem.getLemFileName());
             
             name = file.getName();
             zip.putNextEntry(new ZipEntry(name));
             
             // Reads the local lecture file when it exists, otherwise the item's own stream.
             if (!topicItem.isLocalFileMissing()) {
                
                input = FileUtils.openInputStream(topicItem.getLectureFilePath());
             } else {
                
                input = topicItem.openStream(false);
             }
             
             try {
                byte[] array = new byte[8192];
                while (true) {
                   int read = input.read(array);
                   
                   if (read == -1) {
                      break;
                   }
                   
                   zip.write(array, 0, read);
                }
                
             } catch (final Throwable t) {
                // On a read or write failure, the input is closed, any close error is attached as
                // suppressed and the original exception is rethrown.
                if (input != null) {
                   try {
                      input.close();
                   }
                   catch (final Throwable t2) {
                      t.addSuppressed(t2);
                   }
                }
                throw t;
             }

             input.close();
             
             zip.closeEntry();
             ++n;
          }
       }
       
       zip.finish();
       zip.flush();

       // Rewind the file channel once at least one entry was written
       if (n != 0) {
          try {
             if (stream instanceof FileOutputStream) {
                final FileChannel channel = ((FileOutputStream)stream).getChannel();
                if (channel != null && channel.isOpen()) {
                   channel.position(0L);
                }
             }
          }
          catch (IOException ex) {}
       }
    }

    /**
     * Gathers every item's topics and removes duplicates through a HashSet, so order is lost:
     * items with [a, b] and [b, c] give a, b and c in hash order.
     */
    public final ArrayList collectTopics() {
        
        final ArrayList al = new ArrayList();
        final Iterator<TopicItem> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            final TopicItem topicItem = iterator.next();
            al.addAll(topicItem.classes);
        }
        
        HashSet s = new HashSet(al);
        al.clear();
        al.addAll(s);
        return al;
    }

    public final TopicItem currentItem() {
        
        final int validIndex = this.validIndex();
        
        if (validIndex >= 0) {
           return this.items.get(validIndex);
        }
        return null;
    }

    public final ArrayList findByTopic(final String topic) {
        final ArrayList list = new ArrayList();
        final Iterator<TopicItem> iterator = this.items.iterator();
        boolean matches = false;
        while (iterator.hasNext()) {
            final TopicItem topicItem = iterator.next();
            matchCheck: {
                // A null or empty topic matches every item; otherwise an item matches when its
                // topics contain that exact string.
                if (!ListShuffler.isNullOrEmpty(topic)) {
                    matches = topicItem.classes.contains(topic);
                    break matchCheck;
                }
                matches = true;
            }
            if (matches) {
               list.add(topicItem);
            }
        }
        return list;
    }

    public final ArrayList findDownloaded() {
        final ArrayList list = new ArrayList();
        final Iterator<TopicItem> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final TopicItem e = iterator.next();
            // Selects items for which both the asset and the local file are reported missing.
            if (e.isAssetMissing() && e.isLocalFileMissing()) {
               list.add(e);
            }
        }
        return list;
    }

    public final boolean hasNonMediaDownload() {
        final Iterator<TopicItem> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final TopicItem topicItem = iterator.next();
            // Stops at the first non-media item with both asset and local file missing.
            if (topicItem.isAssetMissing() && topicItem.isLocalFileMissing() && !topicItem.fileAttribute.IsMedia()) {
                return true;
            }
        }
        return false;
    }

    public final void load(final Map map) {
        // Any exception ends loading silently, and items added before the failure stay in the
        // list.
        try {
            // Entries are read only when item_count is above zero; each builds a TopicItem from
            // its name, topic and type, then loads its other fields from the same map.
            if (CollectionUtils.toInt(map.get("item_count")) > 0) {
               final Iterator iterator = ((List)map.get("item")).iterator();
                while (iterator.hasNext()) {
                   final Map map2 = (Map)iterator.next();
                   final String string = map2.get("name").toString();
                   final String string2 = map2.get("topic").toString();
                   final String string3 = map2.get("type").toString();
                   final TopicItem e = new TopicItem(string, string2, string3, this);
                   e.loadFromMap(map2);
                   this.items.add(e);
                }
            }
            map.get("vt_role").toString();
            map.get("revision").toString();
            map.get("code").toString();
        }
        catch (Exception ex) {
        }
    }

    public final void syncSelection() {
        final AppConfig2 state = this.selection;
        // indexOf returns -1 when this collection is absent from the owner's list, and that -1 is
        // then stored as the current index.
        final int index = state.collections.indexOf(this);
        if (index >= state.collections.size()) {
            state.currentIndex = state.collections.size() - 1;
            return;
        }
        state.currentIndex = index;
    }
}

/*
 * Builds one Schema per class and caches it. On a miss it takes the RawMessageInfo from the
 * class's default instance. When bit 2 of its flags is set, it makes a NoOpSchema. Otherwise it
 * decodes the info string into the int buffer, object array and index array that UnsafeSchema
 * takes, turning names in messageInfo.objects into reflection Fields and then into Unsafe offsets.
 * Racing threads all get whichever schema putIfAbsent stored first.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;

public final class SchemaRegistry {
   public static final SchemaRegistry instance = new SchemaRegistry();
   public static final SchemaRegistry INSTANCE = instance;
   public final ConcurrentHashMap schemas = new ConcurrentHashMap<>();
   public final DispatchHolder factory;

   public SchemaRegistry() {
      factory = new DispatchHolder((byte) 1);
   }

   public final Schema schemaFor(Class messageClass) {
      return getSchema(messageClass);
   }

   public final Schema getSchema(Class messageClass) {
      ConcurrentHashMap schemaMap = schemas;
      // A hit is returned at the end; everything below runs only on a miss.
      Object cached = schemaMap.get(messageClass);
      if (cached == null) {
         ConfigReader reader = ProtoGlobals.reader;
         if (!GeneratedMessageBase.class.isAssignableFrom(messageClass)) {
            int constantValue = AppConstants.value;
         }

         // The result of dynamicMethod(3) is cast, so a default instance that returns another type
         // fails here with ClassCastException.
         RawMessageInfo messageInfo = (RawMessageInfo) GeneratedMessageBase.defaultInstanceOf(messageClass).dynamicMethod(3);
         int flagBit = messageInfo.flags & 2;
         int oneofCount = 0;
         Schema schema;
         // A clear bit 2 decodes an UnsafeSchema from the info string; a set bit takes the
         // NoOpSchema branch near the end.
         if ((flagBit == 2 ? 1 : 0) == 0) {
            int constantValue = AppConstants.value;
            int defaultValue = IntDefaults.DEFAULT_VALUE;
            int enumValue = EnumConstants.value;
            ConfigReader schemaReader = ProtoGlobals.reader;
            // fieldSet is null only when getSyntax() returns 2; every other value gives
            // Constants2.DEFAULT.
            FieldSet2 fieldSet = messageInfo.getSyntax() - 1 != 1 ? Constants2.DEFAULT : null;
            int defaultIndex = DefaultValues.DEFAULT_INDEX;
            int[] emptyInts = UnsafeSchema.EMPTY_INTS;
            if (!(messageInfo instanceof RawMessageInfo)) {
               Errors.report();
               return null;
            }

            // Values are stored as chars; a char at or above 0xD800 holds 13 low bits and more chars follow.
            String info = messageInfo.info;
            int infoLength = info.length();
            int index = 0;
            // The first value is skipped.
            if (info.charAt(index++) >= '\ud800') {
               while (info.charAt(index++) >= '\ud800') {
               }
            }

            // Worked decode: the chars 0xD805 then 0x0003 give 5 | (3 << 13) = 24581, because the
            // first char below 0xD800 supplies the top bits whole.
            int fieldCount = info.charAt(index++);
            if (fieldCount >= 55296) {
               int result = fieldCount & 0x1fff;
               int shift = 13;
               char next;
               while ((next = info.charAt(index++)) >= '\ud800') {
                  result |= (next & 0x1fff) << shift;
                  shift += 13;
               }
               fieldCount = result | next << shift;
            }

            int minFieldNumber;
            int maxFieldNumber;
            int numEntries;
            int mapFieldCount;
            int checkInitializedCount;
            int objectsPosition;
            int[] intArray;
            // With no fields the header ends here, every count is zero, and the shared empty array
            // serves as the index array.
            if (fieldCount == 0) {
               intArray = UnsafeSchema.EMPTY_INTS;
               minFieldNumber = 0;
               maxFieldNumber = 0;
               mapFieldCount = 0;
               checkInitializedCount = 0;
               objectsPosition = 0;
               numEntries = 0;
            } else {
               // These header values must be read in exactly this order, since each read moves
               // index past the one before; reordering them would misalign every later value.
               oneofCount = info.charAt(index++);
               if (oneofCount >= 55296) {
                  int result = oneofCount & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  oneofCount = result | next << shift;
               }

               int hasBitsCount = info.charAt(index++);
               if (hasBitsCount >= 55296) {
                  int result = hasBitsCount & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  hasBitsCount = result | next << shift;
               }

               minFieldNumber = info.charAt(index++);
               if (minFieldNumber >= 55296) {
                  int result = minFieldNumber & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  minFieldNumber = result | next << shift;
               }

               maxFieldNumber = info.charAt(index++);
               if (maxFieldNumber >= 55296) {
                  int result = maxFieldNumber & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  maxFieldNumber = result | next << shift;
               }

               numEntries = info.charAt(index++);
               if (numEntries >= 55296) {
                  int result = numEntries & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  numEntries = result | next << shift;
               }

               mapFieldCount = info.charAt(index++);
               if (mapFieldCount >= 55296) {
                  int result = mapFieldCount & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  mapFieldCount = result | next << shift;
               }

               // This value is skipped.
               if (info.charAt(index++) >= '\ud800') {
                  while (info.charAt(index++) >= '\ud800') {
                  }
               }

               checkInitializedCount = info.charAt(index++);
               if (checkInitializedCount >= 55296) {
                  int result = checkInitializedCount & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  checkInitializedCount = result | next << shift;
               }

               // The objects list opens with two entries per oneof (value field, then case field),
               // then one per hasBits field. Per-field objects therefore start after these, at 4
               // for 1 oneof and 2 hasBits fields.
               objectsPosition = oneofCount + oneofCount + hasBitsCount;
               // The index array has three regions: check-initialized entries from 0, type-50
               // entries from checkInitializedCount, and from oneofStart the first field of each
               // oneof.
               intArray = new int[checkInitializedCount + mapFieldCount + oneofCount];
            }

            Unsafe unsafe = UnsafeSchema.unsafe;
            Object[] messageObjects = messageInfo.objects;
            Class instanceClass = messageInfo.defaultInstance.getClass();
            int oneofStart = mapFieldCount + checkInitializedCount;
            // Entry n uses buffer[3n] to buffer[3n+2] and objects[2n] and objects[2n+1], so
            // bufferIndex / 3 recovers n.
            int[] buffer = new int[numEntries * 3];
            Object[] objects = new Object[numEntries + numEntries];
            int oneofPosition = oneofStart;
            int mapFieldPosition = checkInitializedCount;
            int checkInitializedPosition = 0;
            int bufferIndex = 0;
            // Lets each oneof enter the index array only once, at its first field.
            boolean[] oneofSeen = new boolean[oneofCount];

            while (index < infoLength) {
               int fieldNumber = info.charAt(index++);
               if (fieldNumber >= 55296) {
                  int result = fieldNumber & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  fieldNumber = result | next << shift;
               }

               int typeAndFlags = info.charAt(index++);
               if (typeAndFlags >= 55296) {
                  int result = typeAndFlags & 0x1fff;
                  int shift = 13;
                  char next;
                  while ((next = info.charAt(index++)) >= '\ud800') {
                     result |= (next & 0x1fff) << shift;
                     shift += 13;
                  }
                  typeAndFlags = result | next << shift;
               }

               // Flag 0x400 records this entry's buffer position in the check-initialized region.
               if ((typeAndFlags & 0x400) != 0) {
                  intArray[checkInitializedPosition] = bufferIndex;
                  checkInitializedPosition++;
               }

               // The low 8 bits are the field type; bit 0x800 becomes the sign bit of the packed
               // type word.
               int fieldType = typeAndFlags & 0xff;
               int checkFlag = typeAndFlags & 0x800;
               int fieldOffset;
               int presenceOffset;
               int presenceShift;
               // Types from 51 up read a oneof index, and their value and case fields come from
               // that oneof's header slots rather than from the per-field sequence.
               if (fieldType >= 51) {
                  int oneofIndex = info.charAt(index++);
                  if (oneofIndex >= 55296) {
                     int result = oneofIndex & 0x1fff;
                     int shift = 13;
                     char next;
                     while ((next = info.charAt(index++)) >= '\ud800') {
                        result |= (next & 0x1fff) << shift;
                        shift += 13;
                     }
                     oneofIndex = result | next << shift;
                  }

                  // After subtracting 51, types 9 and 17 always take one per-field object into the
                  // odd slot. Type 12 takes one only when the syntax is 1 or the check flag is
                  // set. For example, type 60 gives 9 and takes one.
                  int oneofType = fieldType - 51;
                  if (oneofType != 9 && oneofType != 17) {
                     if (oneofType == 12) {
                        if (messageInfo.getSyntax() != 1 && checkFlag == 0) {
                           checkFlag = 0;
                        } else {
                           int entry = bufferIndex / 3;
                           objects[entry + entry + 1] = messageObjects[objectsPosition];
                           objectsPosition++;
                        }
                     }
                  } else {
                     int entry = bufferIndex / 3;
                     objects[entry + entry + 1] = messageObjects[objectsPosition];
                     objectsPosition++;
                  }

                  int valueIndex = oneofIndex + oneofIndex;
                  Object valueRef = messageObjects[valueIndex];
                  Field valueField;
                  // The name is resolved once and the Field written back into messageInfo.objects,
                  // so later fields of the same oneof reuse it.
                  if (valueRef instanceof Field) {
                     valueField = (Field) valueRef;
                  } else {
                     valueField = UnsafeSchema.findField(instanceClass, (String) valueRef);
                     messageObjects[valueIndex] = valueField;
                  }
                  if (!oneofSeen[oneofIndex]) {
                     oneofSeen[oneofIndex] = true;
                     intArray[oneofPosition] = bufferIndex;
                     oneofPosition++;
                  }
                  fieldOffset = (int) unsafe.objectFieldOffset(valueField);

                  int caseIndex = valueIndex + 1;
                  Object caseRef = messageObjects[caseIndex];
                  Field caseField;
                  if (caseRef instanceof Field) {
                     caseField = (Field) caseRef;
                  } else {
                     caseField = UnsafeSchema.findField(instanceClass, (String) caseRef);
                     messageObjects[caseIndex] = caseField;
                  }
                  // For oneof fields the presence word holds the case field's offset, with shift
                  // 0.
                  presenceOffset = (int) unsafe.objectFieldOffset(caseField);
                  presenceShift = 0;
               } else {
                  // Each such field takes one object, its name, plus extras by type. Types 9 and
                  // 17 take none but store the field's declared class in the odd slot. Types 27
                  // and 49 take one. Types 12, 30 and 44 take one only when the syntax is 1 or the
                  // check flag is set. Type 50 takes one into the even slot and, with the check
                  // flag, a second into the odd slot.
                  int nextPosition = objectsPosition + 1;
                  Field field = UnsafeSchema.findField(instanceClass, (String) messageObjects[objectsPosition]);
                  if (fieldType != 9 && fieldType != 17) {
                     if (fieldType != 27 && fieldType != 49) {
                        if (fieldType == 12 || fieldType == 30 || fieldType == 44) {
                           if (messageInfo.getSyntax() != 1 && checkFlag == 0) {
                              objectsPosition = nextPosition;
                              checkFlag = 0;
                           } else {
                              objectsPosition += 2;
                              int entry = bufferIndex / 3;
                              objects[entry + entry + 1] = messageObjects[nextPosition];
                           }
                        } else if (fieldType == 50) {
                           int defaultPosition = objectsPosition + 2;
                           intArray[mapFieldPosition] = bufferIndex;
                           mapFieldPosition++;
                           int entry = bufferIndex / 3;
                           int slot = entry + entry;
                           objects[slot] = messageObjects[nextPosition];
                           if (checkFlag != 0) {
                              slot++;
                              objects[slot] = messageObjects[defaultPosition];
                              objectsPosition += 3;
                           } else {
                              objectsPosition = defaultPosition;
                              checkFlag = 0;
                           }
                        } else {
                           objectsPosition = nextPosition;
                        }
                     } else {
                        objectsPosition += 2;
                        int entry = bufferIndex / 3;
                        objects[entry + entry + 1] = messageObjects[nextPosition];
                     }
                  } else {
                     int entry = bufferIndex / 3;
                     objects[entry + entry + 1] = field.getType();
                     objectsPosition = nextPosition;
                  }

                  fieldOffset = (int) unsafe.objectFieldOffset(field);
                  // 1048575 is 0xFFFFF, all 20 offset bits set, and stays as the presence offset
                  // when no presence index is read.
                  presenceOffset = 1048575;
                  // A presence index is read only with flag 0x1000 and a type of at most 17. index
                  // / 32 picks the hasBits field after the oneof slots, and index % 32 picks the
                  // bit. With 1 oneof and index 37, that is slot 3 and shift 5.
                  if ((typeAndFlags & 0x1000) != 0 && fieldType <= 17) {
                     int presenceIndex = info.charAt(index++);
                     if (presenceIndex >= 55296) {
                        int result = presenceIndex & 0x1fff;
                        int shift = 13;
                        char next;
                        while ((next = info.charAt(index++)) >= '\ud800') {
                           result |= (next & 0x1fff) << shift;
                           shift += 13;
                        }
                        presenceIndex = result | next << shift;
                     }

                     int hasBitsStart = oneofCount + oneofCount;
                     int hasBitsIndex = presenceIndex / 32 + hasBitsStart;
                     Object hasBitsRef = messageObjects[hasBitsIndex];
                     Field hasBitsField;
                     if (hasBitsRef instanceof Field) {
                        hasBitsField = (Field) hasBitsRef;
                     } else {
                        hasBitsField = UnsafeSchema.findField(instanceClass, (String) hasBitsRef);
                        messageObjects[hasBitsIndex] = hasBitsField;
                     }
                     presenceOffset = (int) unsafe.objectFieldOffset(hasBitsField);
                     presenceShift = presenceIndex % 32;
                  } else {
                     presenceShift = 0;
                  }
               }

               // Word 1 holds the type from bit 20, flag 0x100 as bit 28, flag 0x200 as bit 29,
               // the check flag as bit 31, and the offset below bit 20. Word 2 holds the shift
               // above the presence offset. Offsets must stay below 1 << 20 or they overlap the
               // bits above.
               buffer[bufferIndex] = fieldNumber;
               buffer[bufferIndex + 1] = fieldType << 20 | (((typeAndFlags & 0x100) != 0 ? 268435456 : 0)
                       | ((typeAndFlags & 0x200) != 0 ? 536870912 : 0) | (checkFlag != 0 ? Integer.MIN_VALUE : 0)) | fieldOffset;
               buffer[bufferIndex + 2] = presenceShift << 20 | presenceOffset;
               bufferIndex += 3;
            }

            // checkInitializedCount and oneofStart mark where the second and third index regions
            // begin.
            schema = new UnsafeSchema(buffer, objects, minFieldNumber, maxFieldNumber, messageInfo.defaultInstance,
                    intArray, checkInitializedCount, oneofStart, schemaReader, fieldSet);
         } else {
            int constantValue = AppConstants.value;
            ConfigReader schemaReader = ProtoGlobals.reader;
            FieldSet2 fieldSet = Constants2.DEFAULT;
            FieldInfo defaultInstance = messageInfo.defaultInstance;
            schema = new NoOpSchema(schemaReader, defaultInstance);
         }

         // If another thread stored a schema first, that one is returned and this one dropped, so
         // every caller shares one instance.
         Schema existing = (Schema) schemaMap.putIfAbsent(messageClass, schema);
         if (existing != null) {
            return existing;
         }
         return schema;
      }

      return (Schema) cached;
   }
}

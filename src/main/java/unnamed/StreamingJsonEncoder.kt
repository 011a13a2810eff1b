/*
 * Writes a serializable value as JSON text through a shared Composer, which holds the output
 * buffer, indent level and first-element flag. beginStructure prints the opening character and
 * returns an encoder for the nested WriteMode. That encoder is this one, one cached in the shared
 * encoders array, or a new one that registers itself there. encodeElement writes separators, keys
 * and indentation before each element, and endStructure closes the structure. Polymorphic values
 * get an extra discriminator key holding the concrete serial name.
 */
package unnamed

class StreamingJsonEncoder(
    val composer: Composer,
    val json: Json,
    val mode: WriteMode,
    val encoders: Array<JsonEncoder?>?
) : JsonEncoder {

    /**
     * Set while the next primitive is a map key, so encodeLong, encodeInt and encodeBoolean quote
     * it, e.g. key 5 is written as "5".
     */
    var writingKey = false
    /**
     * Set by encodeSerializableValue and consumed by the next beginStructure, which writes the
     * discriminator pair before any field.
     */
    var writeTypeKey = false

    override val serializersModule: SerializersModule = json.module

    val configuration: JsonConfiguration = json.config

    /**
     * Stores this encoder at its mode's slot in the shared array, so a later beginStructure for
     * that mode can return it instead of allocating.
     */
    init {
        val cached = encoders?.get(mode.ordinal)
        if (cached != null || cached != this) {
            encoders?.set(mode.ordinal, this)
        }
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // With array polymorphism the plain branch is taken; otherwise the concrete serializer is
        // looked up from the runtime value.
        if (serializer is AbstractPolymorphicSerializer<*> && !json.config.useArrayPolymorphism) {
            val baseClassDiscriminator = json.config.classDiscriminator
            @Suppress("UNCHECKED_CAST")
            val actualSerializer = serializer.findPolymorphicSerializer(
                this, value as Any
            ) as SerializationStrategy<T>

            // Enum and primitive values open no structure, so there is no place for the
            // discriminator; they are rejected instead.
            when (actualSerializer.descriptor.kind) {
                is DescriptorKind.ENUM -> throw IllegalStateException(
                    "Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead"
                )
                is PrimitiveKind -> throw IllegalStateException(
                    "Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead"
                )
                else -> {}
            }
            writeTypeKey = true
            actualSerializer.serialize(this, value)
        } else {
            serializer.serialize(this, value)
        }
    }

    override fun encodeLong(value: Long) {
        if (writingKey) writeString(value.toString())
        else composer.writer.append(value.toString())
    }

    override fun encodeEnum(enumDescriptor: EnumDescriptor, index: Int) {
        // Enums are written as their quoted element name, e.g. index 1 of names [A, B] gives "B".
        writeString(enumDescriptor.elementNames[index])
    }

    override fun encodeElement(descriptor: Descriptor, index: Int) {
        when (mode.ordinal) {
            // Ordinal 1: a comma before every element except the first, then indentation.
            1 -> {
                if (!composer.writingFirst) composer.print(',')
                composer.writeIndent()
            }
            // Ordinal 2 alternates by index: an even index is a key preceded by comma and indent,
            // an odd index is a value preceded by colon and space, e.g. index 2 writes "," and
            // index 3 writes ": ".
            2 -> {
                if (!composer.writingFirst) {
                    if (index % 2 == 0) {
                        this.composer.print(',')
                        this.composer.writeIndent()
                        writingKey = true
                    } else {
                        this.composer.print(':')
                        this.composer.writeSpace()
                        writingKey = false
                    }
                } else {
                    // The first element is always a key and gets no comma.
                    writingKey = true
                    this.composer.writeIndent()
                }
            }
            // Ordinal 3 writes only a comma and space between element 0, written as a key, and
            // element 1; other indices add nothing.
            3 -> {
                if (index == 0) writingKey = true
                if (index == 1) {
                    this.composer.print(',')
                    this.composer.writeSpace()
                    writingKey = false
                }
            }
            else -> {
                // Any other mode writes named fields: a comma unless first, indent, the quoted
                // element name, a colon and a space.
                if (!composer.writingFirst) composer.print(',')
                composer.writeIndent()
                writeString(descriptor.getElementName(index))
                composer.print(':')
                composer.writeSpace()
            }
        }
    }

    override fun endStructure(descriptor: Descriptor) {
        // Modes without a closing character write nothing; indent drops before writeIndent so the
        // closer lines up with the opening line.
        if (mode.end != '\u0000') {
            this.composer.indent--
            this.composer.writeIndent()
            this.composer.print(mode.end)
        }
    }

    override fun beginStructure(descriptor: Descriptor): JsonEncoder {
        val nextMode = NavigationUtils.switchMode(json, descriptor)
        if (nextMode.begin != '\u0000') {
            composer.print(nextMode.begin)
            // Resetting writingFirst means the first element of the new structure gets no leading
            // comma.
            composer.writingFirst = true
            composer.indent++
        }
        // The discriminator comes right after the opening character, as the configured key paired
        // with the descriptor's serial name.
        if (writeTypeKey) {
            writeTypeKey = false
            composer.writeIndent()
            writeString(configuration.classDiscriminator)
            composer.print(':')
            composer.writeSpace()
            writeString(descriptor.serialName)
        }
        // The same mode keeps this encoder; a different mode uses the cached one or a new encoder
        // sharing this composer.
        return if (mode === nextMode) this
        else encoders?.get(nextMode.ordinal) ?: StreamingJsonEncoder(composer, json, nextMode, encoders)
    }

    override fun encodeNull() {
        composer.writer.append("null")
    }

    /**
     * Writes straight into the writer's char array. It reserves room for the value and two quotes,
     * copies the value after an opening quote, then scans the copy for characters to escape. For
     * example, "ab" at size 10 puts quotes at 10 and 13, letters at 11–12, and sets size to 14.
     */
    override fun writeString(value: String) {
        val writer = composer.writer
        writer.ensureCapacity(writer.size + value.length + 2)
        val chars = writer.array as CharArray
        val quotePosition = writer.size
        val start = quotePosition + 1
        chars[quotePosition] = '"'
        val length = value.length
        value.toCharArray(chars, start, 0, length)
        val end = length + start
        for (position in start until end) {
            val ch = chars[position]
            // Only characters below ESCAPE_MARKERS.size with a non-zero marker need escaping.
            if (ch.code < ESCAPE_MARKERS.size && ESCAPE_MARKERS[ch.code] != 0.toByte()) {
                // A character needs escaping: rewrite the rest of the string from here on, escaped
                var size = position
                // Rewriting starts at that character's index in value, overwriting the raw copy
                // from the same position on.
                for (index in position - start until value.length) {
                    // Two slots per character cover a plain character or a two-character escape;
                    // longer escapes reserve their own length.
                    writer.ensureCapacity(size + 2)
                    val c = value[index]
                    if (c.code < ESCAPE_MARKERS.size) {
                        val marker = ESCAPE_MARKERS[c.code]
                        if (marker != 0.toByte()) {
                            // Marker 1 takes a full replacement string from ESCAPE_STRINGS; any
                            // other non-zero marker is written as a backslash followed by the
                            // marker's character.
                            if (marker == 1.toByte()) {
                                val escaped = ESCAPE_STRINGS[c.code]!!
                                writer.ensureCapacity(escaped.length + size)
                                escaped.toCharArray(writer.array as CharArray, size, 0, escaped.length)
                                size += escaped.length
                            } else {
                                // Reads writer.array again after each capacity check rather than
                                // reusing chars, so writes go to whatever array the writer holds
                                // after growing.
                                val array = writer.array as CharArray
                                array[size] = '\\'
                                array[size + 1] = marker.toInt().toChar()
                                size += 2
                            }
                        } else {
                            (writer.array as CharArray)[size++] = c
                        }
                    } else {
                        (writer.array as CharArray)[size++] = c
                    }
                }
                // Returning here skips the unescaped ending below.
                writer.ensureCapacity(size + 1)
                (writer.array as CharArray)[size] = '"'
                writer.size = size + 1
                return
            }
        }
        // With no escapes, the copy is already in place, so only the closing quote is added.
        chars[end] = '"'
        writer.size = end + 1
    }

    /**
     * Default-valued properties are written only when the configuration's encodeDefaults is set.
     */
    override fun shouldEncodeElementDefault(descriptor: Descriptor): Boolean = configuration.encodeDefaults

    override fun encodeBoolean(value: Boolean) {
        if (writingKey) writeString(value.toString())
        else composer.writer.append(value.toString())
    }

    override fun encodeInt(value: Int) {
        // A non-key int is appended as plain digits; a key goes through writeString to be quoted.
        if (writingKey) writeString(value.toString())
        else composer.writer.append(value.toLong().toString())
    }
}

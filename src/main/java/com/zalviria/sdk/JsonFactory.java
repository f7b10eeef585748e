/*
 * Builds JSON generators that write to an OutputStream and share a per-thread BufferRecycler.
 * Construction runs the generator and parser bootstrap steps and takes the default feature mask
 * and character escapes. createGenerator wraps the recycler and the stream in an IoContext and
 * returns a Utf8Generator set up with those features and escapes.
 */
package com.zalviria.sdk;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;

public final class JsonFactory implements Serializable {
    /**
     * Each mask is computed once, when the class loads.
     */
    private static int DEFAULT_FACTORY_FEATURE_FLAGS = Feature.computeMask();
    private static int DEFAULT_PARSER_FEATURE_FLAGS = SerializationFeatures.Feature.computeMask();
    private static int DEFAULT_MAPPER_FEATURE_FLAGS = JsonGenerator.Feature.computeMask();
    private static final CharacterEscapes DEFAULT_CHAR_ESCAPES = EscapeConstants.DEFAULT;
    /**
     * A soft reference lets the garbage collector reclaim an idle recycler under memory pressure.
     * createGenerator makes a new recycler when the reference is absent or has been cleared.
     */
    private static ThreadLocal<SoftReference<BufferRecycler>> recyclerRef =
            new ThreadLocal<SoftReference<BufferRecycler>>();

    private int generatorFeatures;
    private CharacterEscapes characterEscapes;
    private ObjectCodec objectCodec;

    public enum Feature {
        INTERN_FIELD_NAMES(true),
        CANONICALIZE_FIELD_NAMES(true),
        ;

        private final boolean enabledByDefault;

        private Feature(boolean defaultState) {
            enabledByDefault = defaultState;
        }

        /**
         * Sets bit i for each feature enabled by default, where i is its ordinal. With both
         * features on, INTERN_FIELD_NAMES gives bit 0 and CANONICALIZE_FIELD_NAMES gives bit 1, so
         * the mask is 1 | 2 = 3.
         */
        public static int computeMask() {
            int flags = 0;
            for (Feature f : values()) {
                if (f.enabledByDefault) {
                    flags |= (1 << f.ordinal());
                }
            }
            return flags;
        }

    }

    public JsonFactory() {
        this(null);
    }

    private JsonFactory(ObjectCodec oc) {
        GeneratorBootstrap.init();
        ParserBootstrap.init();
        generatorFeatures = DEFAULT_MAPPER_FEATURE_FLAGS;
        characterEscapes = DEFAULT_CHAR_ESCAPES;
        objectCodec = null;
    }

    public final JsonGenerator createGenerator(OutputStream out) throws UnsupportedEncodingException {
        JsonEncoding enc = JsonEncoding.UTF8;
        // One buffer recycler is cached per thread
        SoftReference<BufferRecycler> ref = recyclerRef.get();
        BufferRecycler br = ref == null ? null : ref.get();

        if (br == null) {
            br = new BufferRecycler();
            recyclerRef.set(new SoftReference<BufferRecycler>(br));
        }
        IoContext ctxt = new IoContext(br, out, false);
        if (enc == JsonEncoding.UTF8) {
            Utf8Generator gen = new Utf8Generator(ctxt, generatorFeatures, objectCodec, out);
            CharacterEscapes ces = characterEscapes;
            // Escapes are compared by identity, so they are installed on the generator only when a
            // different escapes object is configured.
            if (ces != DEFAULT_CHAR_ESCAPES) {
                gen.setCharacterEscapes(ces);
            }
            return gen;
        }
        WriterGenerator writerGen = new WriterGenerator(ctxt, generatorFeatures, objectCodec, enc == JsonEncoding.UTF8 ? new Utf8Writer(ctxt, out) : new OutputStreamWriter(out, enc.getJavaName()));
        CharacterEscapes ces = characterEscapes;
        if (ces != DEFAULT_CHAR_ESCAPES) {
            writerGen.setCharacterEscapes(ces);
        }
        return writerGen;
    }
}

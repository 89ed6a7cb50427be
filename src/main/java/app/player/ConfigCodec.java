/*
 * Groups several unrelated helpers. It reads options from an OptionConfig, joins strings, and
 * scores decoders by name. It also returns a registrar's components as they are, parses a rollout
 * Assignment from JSON, and builds a TrackStreamKey from a Bundle. None of the members share
 * state.
 */
package app.player;

import android.os.Bundle;
import android.util.JsonReader;

import androidx.fragment.app.n_2;

import com.google.firebase.components.ComponentRegistrar;

import app.components.RegistrarProcessor;
import app.config.OptionConfig;
import app.config.SeekConfig;
import app.encoders.DataEncoder;
import app.json.JsonUtils;
import app.media.Player;
import app.offline.TrackStreamKey;
import app.rollout.Assignment;
import app.rollout.Variant;
import app.util.AppConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class ConfigCodec implements MediaCodecUtil.ScoreProvider, Player.Listener, RegistrarProcessor, JsonUtils.JsonReaderHolder {
   public static int getVersion(OptionConfig config) {
      // The result is unboxed, so a value stored as another type fails with ClassCastException.
      return (Integer)config.getOption(OptionConfig.VERSION);
   }

   public static SeekConfig.SeekState getSeekState(OptionConfig config) {
      return (SeekConfig.SeekState)config.getOption(OptionConfig.SEEK_STATE);
   }

   public static boolean isPrimaryEnabled(OptionConfig config) {
      // false is passed as the fallback value for this option.
      return (Boolean)config.getOptionOrDefault(OptionConfig.PRIMARY_ENABLED, false);
   }

   public static boolean isSecondaryEnabled(OptionConfig config) {
      return (Boolean)config.getOptionOrDefault(OptionConfig.SECONDARY_ENABLED, false);
   }

   public static int getVersionOrZero(OptionConfig config) {
      return (Integer)config.getOptionOrDefault(OptionConfig.VERSION, 0);
   }

   /**
    * append(Object) uses String.valueOf, so a null fragment appears as the text "null".
    */
   public static String describe(String prefix, n_2 fragment, String suffix) {
      return new StringBuilder(prefix).append(fragment).append(suffix).toString();
   }

   public static String concat(String first, String second) {
      return new StringBuilder(first).append(second).toString();
   }

   /**
    * Both puts overwrite existing entries; if the two keys are equal, secondValue is what remains.
    */
   public static void putBoth(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
   }

   @Override
   public int getScore(Object o) {
      // Scores 1 for names starting "OMX.google" or "c2.android". Scores -1 for
      // "OMX.MTK.AUDIO.DECODER.RAW" below SDK 26, and 0 otherwise. DecoderComparator sorts higher
      // scores first, so that MTK decoder sorts after all others on those releases.
      String name = ((DecoderInfo)o).name;
      if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
         return AppConstants.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
      } else {
         return 1;
      }
   }

   @Override
   public List getComponentsFrom(ComponentRegistrar registrar) {
      return registrar.getComponents();
   }

   @Override
   public Object readFromJson(JsonReader reader) throws IOException {
      DataEncoder encoder = JsonUtils.ENCODER;
      Assignment.Builder builder = new Assignment.Builder();
      // Expects a JSON object; unknown keys at either level are skipped, and a repeated key keeps
      // its last value.
      reader.beginObject();

      while(reader.hasNext()) {
         String name = reader.nextName();
         switch(name) {
         case "parameterKey": {
            String parameterKey = reader.nextString();
            if (parameterKey == null) {
               throw new NullPointerException("Null parameterKey");
            }

            builder.parameterKey = parameterKey;
            break;
         }
         case "templateVersion":
            builder.templateVersion = reader.nextLong();
            break;
         case "rolloutVariant": {
            reader.beginObject();
            String rolloutId = null;
            String variantId = null;

            while(reader.hasNext()) {
               String field = reader.nextName();
               // Null check on the field name.
               field.getClass();
               if (!field.equals("variantId")) {
                  if (!field.equals("rolloutId")) {
                     reader.skipValue();
                  } else {
                     rolloutId = reader.nextString();
                     if (rolloutId == null) {
                        throw new NullPointerException("Null rolloutId");
                     }
                  }
               } else {
                  variantId = reader.nextString();
                  if (variantId == null) {
                     throw new NullPointerException("Null variantId");
                  }
               }
            }

            reader.endObject();
            String missing;
            // Collects the names of absent fields; if neither is present, the message reads
            // "Missing required properties: rolloutId variantId".
            if (rolloutId == null) {
               missing = " rolloutId";
            } else {
               missing = "";
            }

            if (variantId == null) {
               missing = missing.concat(" variantId");
            }

            if (!missing.isEmpty()) {
               throw new IllegalStateException("Missing required properties:".concat(missing));
            }

            builder.variant = new Variant(rolloutId, variantId);
            break;
         }
         case "parameterValue": {
            String parameterValue = reader.nextString();
            if (parameterValue == null) {
               throw new NullPointerException("Null parameterValue");
            }

            builder.parameterValue = parameterValue;
            break;
         }
         default:
            reader.skipValue();
         }
      }

      // Top-level fields are not checked for presence here; only the nested variant enforces its
      // required fields.
      reader.endObject();
      return builder.build();
   }

   @Override
   public Player fromBundle(Bundle bundle) {
      // Each of the three indices falls back to 0 when its key is absent from the bundle.
      return new TrackStreamKey(bundle.getInt(TrackStreamKey.KEY_PERIOD_INDEX, 0), bundle.getInt(TrackStreamKey.KEY_GROUP_INDEX, 0), bundle.getInt(TrackStreamKey.KEY_STREAM_INDEX, 0));
   }
}

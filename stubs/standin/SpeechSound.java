package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The sound the text-to-speech stand-in answers with (the translate_tts server cannot be had
 * here): a WAV file, 8 kHz 8-bit mono, with 60 ms per character of the text, a tone for each
 * letter or digit (its pitch following the character) and silence for the rest.
 */
final class SpeechSound {

    static final int RATE = 8000;
    static final int MS_PER_CHARACTER = 60;

    private SpeechSound() {
    }

    static byte[] wav(String text) {
        int perCharacter = RATE * MS_PER_CHARACTER / 1000;
        int length = text.length() * perCharacter;
        ByteBuffer wav = ByteBuffer.allocate(44 + length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(length);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each character becomes a plain tone or silence, whereas the real translate_tts
            // service answers with spoken speech.
            double pitch = Character.isLetterOrDigit(c) ? 300 + (Character.toLowerCase(c) % 26) * 20 : 0;
            for (int s = 0; s < perCharacter; s++) {
                wav.put((byte) (128 + Math.round(60 * Math.sin(2 * Math.PI * pitch * s / RATE))));
            }
        }
        return wav.array();
    }
}

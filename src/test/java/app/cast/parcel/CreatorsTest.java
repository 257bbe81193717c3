/*
 * Tests the Parcelable creators for the cast media classes, which read objects laid out by
 * SafeParcelWriter as an object header followed by id-tagged fields. Each round trip writes a
 * value with the creator's static write, reads it back with createFromParcel and writes the result
 * again. Equal bytes then show that no field was lost, changed or left unread. The second test
 * builds parcels by hand: an unknown field id must be skipped, and a declared size shorter than
 * the data must make the reader fail instead of reading past the object.
 */
package app.cast.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.briridex.izlesene.AppTest;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;

public class CreatorsTest extends AppTest {

    /** Write, createFromParcel, write again: equal bytes (all values distinct) mean every field came back. */
    @SuppressWarnings("unchecked")
    private static <T> void roundTrip(T value, Parcelable.Creator<?> creator, BiConsumer<T, Parcel> write) {
        Parcel parcel = Parcel.obtain(), again = Parcel.obtain();
        write.accept(value, parcel);
        // The -1 after the object is an end marker: reading it right after createFromParcel proves
        // the creator stopped exactly at the object's end.
        parcel.writeInt(-1);
        parcel.setDataPosition(0);
        write.accept((T) creator.createFromParcel(parcel), again);
        assertEquals(-1, parcel.readInt());
        // The same marker follows the second write, so both byte arrays can match in full.
        again.writeInt(-1);
        assertArrayEquals(parcel.marshall(), again.marshall());
        // newArray(2) must give an array of the value's own class, which the component type shows
        // without filling the array.
        assertEquals(value.getClass(), creator.newArray(2).getClass().getComponentType());
    }

    @Test
    public void writeThenReadKeepsEveryField() {
        Bundle values = new Bundle();
        values.putString("title", "Video 1001");
        MediaInfo info = new MediaInfo("1001", 1, "video/mp4");
        MediaQueueItem item = new MediaQueueItem(1, info, 7, true, 1.5, 10.25, 3.75, new long[]{4, 5}, "{}");
        roundTrip(new MediaMetadata(1, List.of(new WebImage(Uri.parse("http://host/a.png"), 160, 90)), values, 2),
                new MediaMetadataCreator(), MediaMetadataCreator::write);
        roundTrip(item, new MediaQueueItemCreator(), (m, p) -> MediaQueueItemCreator.write(m, p, 0));
        // The queue holds item twice, so a list of nested objects is written and read back as
        // well.
        roundTrip(new MediaStatus(1, info, 2, 3, 1.25, 4, 5, 6, 7, 0.5, true, new long[]{8}, 9, 10, "{}", 11,
                List.of(item, item), true), new MediaStatusCreator(), (m, p) -> MediaStatusCreator.write(m, p, 0));
        roundTrip(new MediaTrack(1, 2, 3, "id", "text/vtt", "Turkish", "tr", 4, "{}"), new MediaTrackCreator(),
                MediaTrackCreator::write);
        roundTrip(new TextTrackStyle(1, 1.5f, 2, 3, 4, 5, 6, 7, 8, "serif", 9, 10, "{}"), new TextTrackStyleCreator(),
                TextTrackStyleCreator::write);
    }

    @Test
    public void unknownFieldsAreSkippedAndOverrunningTheEndIsAnError() throws Exception {
        for (Parcelable.Creator<?> creator : new Parcelable.Creator<?>[]{new MediaMetadataCreator(),
                new MediaQueueItemCreator(), new MediaStatusCreator(), new MediaTrackCreator(), new TextTrackStyleCreator()}) {
            Parcel parcel = Parcel.obtain();
            // beginObjectHeader returns where the header starts; finishObjectHeader later writes
            // the real size there.
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            // Field 99 is unknown to every creator and comes first, so the reader has to skip it
            // to reach field 1.
            SafeParcelWriter.writeString(parcel, 99, "unknown", false);
            SafeParcelWriter.writeInt(parcel, 1, 7);
            SafeParcelWriter.finishObjectHeader(parcel, start);
            parcel.setDataPosition(0);
            Object value = creator.createFromParcel(parcel);
            // The 7 written under id 1 must turn up in field c for MediaMetadata and in field a
            // for the others, showing the skip did not shift the read.
            assertEquals(7, value.getClass().getField(value instanceof MediaMetadata ? "c" : "a").getInt(value));

            // A declared size 4 bytes short leaves the value of field 1 past the object's end.
            parcel.setDataPosition(4);
            // The size int sits at offset 4 and the data starts at 8, running dataSize - 8 bytes;
            // writing dataSize - 12 moves the allowed end to dataSize - 4.
            parcel.writeInt(parcel.dataSize() - 12);
            parcel.setDataPosition(0);
            try {
                creator.createFromParcel(parcel);
                fail();
            } catch (SafeParcelReader.ParseException e) {
                // Only the text before " Parcel" is compared, so the rest of the message may vary;
                // fail() above is reached only if no ParseException is thrown.
                assertEquals("Overread allowed size end=" + (parcel.dataSize() - 4), e.getMessage().split(" Parcel")[0]);
            }
        }
    }
}

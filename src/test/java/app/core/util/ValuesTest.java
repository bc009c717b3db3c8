/*
 * Pins the value behaviour of several small types. It covers equality and hashing of
 * IntBooleanPair, copying through withKey, what ConfigMessage.handleOperation returns for each
 * operation number, and a name resolver that returns its second argument.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class ValuesTest {

    @Test
    public void intBooleanPairEqualsByKeyAndFlag() {
        IntBooleanPair pair = new IntBooleanPair(3, true);
        assertEquals(pair, new IntBooleanPair(3, true));
        // The exact hash 94 is fixed here, so any change to the hash formula fails the test even
        // if equal pairs still agree.
        assertEquals(94, pair.hashCode());
        assertEquals(pair.hashCode(), new IntBooleanPair(3, true).hashCode());
        assertNotEquals(pair, new IntBooleanPair(3, false));
        assertNotEquals(pair, new IntBooleanPair(4, true));
        // Comparing with null or with a string must give false rather than throw.
        assertNotEquals(pair, null);
        assertNotEquals(pair, "3");
    }

    @Test
    public void keyedBoundsWithKeyCopiesForSameKeyAndRekeysForAnother() {
        KeyedBounds bounds = new KeyedBounds("p", 1, 2, 7L);
        KeyedBounds same = bounds.withKey("p");
        KeyedBounds other = bounds.withKey("q");
        // withKey returns a new object even when the key is the same.
        assertNotSame(bounds, same);
        for (KeyedBounds b : new KeyedBounds[] {same, other}) {
            // Both copies keep the indices and the sequence number, and both have nextIndex -1.
            assertEquals(List.of(1, 2, 7L, -1), List.of(b.firstIndex, b.secondIndex, b.sequenceNumber, b.nextIndex));
        }
        assertEquals("p", same.key);
        assertEquals("q", other.key);
    }

    @Test
    public void configMessageHandsOutDefaultInstanceNewMessagesAndBuilders() {
        ConfigMessage message = ConfigMessage.DEFAULT_INSTANCE;
        assertEquals((byte) 1, message.handleOperation(1, null, null));
        ProtoSchema schema = (ProtoSchema) message.handleOperation(3, null, null);
        assertSame(message, schema.defaultInstance);
        // Slot 2 of the schema's objects must hold the ConfigEnumVerifier singleton.
        assertSame(ConfigEnumVerifier.INSTANCE, schema.objects[2]);
        ConfigMessage fresh = (ConfigMessage) message.handleOperation(4, null, null);
        assertNotSame(message, fresh);
        // A message made by operation 4 is expected to start with intervalMillis set to 1000.
        assertEquals(1000, fresh.intervalMillis);
        ConfigMessageBuilder builder = (ConfigMessageBuilder) message.handleOperation(5, null, null);
        assertSame(message, builder.defaultInstance);
        assertSame(message, message.handleOperation(6, null, null));
        // The default instance must also be registered in ProtoMessage.defaultInstanceMap under
        // its class.
        assertSame(message, ProtoMessage.defaultInstanceMap.get(ConfigMessage.class));
        assertNull(message.handleOperation(2, null, null));
        assertNull(message.handleOperation(7, null, null));
    }

    @Test
    public void passThroughNameResolverReturnsTheName() {
        assertEquals("name", new PassThroughNameResolver().resolve("scope", "name"));
    }
}

/*
 * Checks that the single-string constructor keeps the given message and leaves the cause null.
 * Both tests build the same exception and make the same assertions.
 */
package myn.addatude.protocol.donatest;

import myn.addatude.protocol.AddATudeException;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests {@link AddATudeException}.
 */
public class AddATudeExceptionTest {
    /**
     * Tests AddATudeException(String msg).
     */
    @Test
    public void testAddATudeExceptionConstructor() {
        AddATudeException e = new AddATudeException("msg");
        Assert.assertEquals(e.getMessage(), "msg");
        // A null cause shows that the string-only constructor attaches no underlying exception.
        Assert.assertEquals(null, e.getCause());
    }


    /**
     * Tests that AddATudeException(String msg) has no cause.
     */
    @Test
    public void testAddATudeExceptionConstructorNoCause() {
        AddATudeException e = new AddATudeException("msg");
        Assert.assertEquals(e.getMessage(), "msg");
        Assert.assertEquals(null, e.getCause());
    }

}

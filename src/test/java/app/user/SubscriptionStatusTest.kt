/*
 * Checks that subscription status messages survive a round trip through their protobuf-lite bytes.
 * Each test builds empty messages and fills them through static setters on the message classes. It
 * then serializes with toByteArray and parses back with the default instance's parser. The first
 * test nests every message type; the second checks that a cleared field leaves no bytes.
 */
package app.user

import org.junit.Assert.assertEquals
import org.junit.Test

/** The account's subscription messages go through the protobuf-lite wire format and back. */
class SubscriptionStatusTest {

    /**
     * Parsing through the default instance's parser yields a new message built only from the
     * bytes, so nothing carries over from the original object.
     */
    private fun parse(status: SubscriptionStatus) =
        SubscriptionStatus.getDefaultInstance().parserForType.parseFrom(status.toByteArray()) as SubscriptionStatus

    @Test
    fun subscriptionsSurviveTheWireFormat() {
        // Messages are built empty and then filled in place through static setters before being
        // nested in their parent.
        val range = TimeRange.newBuilder().build() as TimeRange
        TimeRange.setStart(range, 10L)
        TimeRange.setEnd(range, 20L)
        val trial = TrialPeriod.newBuilder().build() as TrialPeriod
        TrialPeriod.setDays(trial, 7)
        val purchase = SubscriptionInfo.newBuilder().build() as SubscriptionInfo
        SubscriptionInfo.setVendor(purchase, "store")
        val activation = ErrorDetails.newBuilder().build() as ErrorDetails
        ErrorDetails.setType(activation, "phone")
        ErrorDetails.setNumber(activation, "+100")
        val operator = ProductDetails.newBuilder().build() as ProductDetails
        ProductDetails.setPhone(operator, "+200")
        ProductDetails.addAllActivations(operator, arrayListOf(activation))
        val status = SubscriptionStatus.newBuilder().build() as SubscriptionStatus
        SubscriptionStatus.setNonAutoRenewableSubscription(status, range)
        SubscriptionStatus.setNonAutoRenewableRemainderSubscription(status, trial)
        SubscriptionStatus.addAllAutoRenewableSubscriptions(status, arrayListOf(purchase))
        SubscriptionStatus.addAllOperatorSubscriptions(status, arrayListOf(operator))

        val parsed = parse(status)

        assertEquals(10L, parsed.nonAutoRenewableSubscription.start)
        assertEquals(20L, parsed.nonAutoRenewableSubscription.end)
        assertEquals(7, parsed.nonAutoRenewableRemainderSubscription.days)
        // Repeated fields come back as lists; single() also checks that exactly one element
        // survived the round trip.
        assertEquals("store", (parsed.autoRenewableSubscriptions.single() as SubscriptionInfo).vendor)
        val parsedOperator = parsed.operatorSubscriptions.single() as ProductDetails
        assertEquals("+200", parsedOperator.phone)
        assertEquals("+100", (parsedOperator.activations.single() as ErrorDetails).number)
    }

    @Test
    fun aClearedPeriodIsNotWritten() {
        val range = TimeRange.newBuilder().build() as TimeRange
        TimeRange.setEnd(range, 5L)
        val status = SubscriptionStatus.newBuilder().build() as SubscriptionStatus
        SubscriptionStatus.setNonAutoRenewableSubscription(status, range)
        // Clearing after setting drops the field's presence, so the serialized status is zero
        // bytes long.
        SubscriptionStatus.clearNonAutoRenewableSubscription(status)

        assertEquals(0, status.toByteArray().size)
        // An absent message field reads back as the default TimeRange, not null, so the earlier
        // end of 5 is gone.
        assertEquals(TimeRange.getDefaultInstance(), parse(status).nonAutoRenewableSubscription)
    }
}

/*
 * Gives ApiTest subclasses one GreenMail SMTP server shared by the class, plus helpers that find
 * and read the messages the service sends to it.
 */
package com.zenbemex.syrax

import com.icegreen.greenmail.configuration.GreenMailConfiguration
import com.icegreen.greenmail.junit5.GreenMailExtension
import com.icegreen.greenmail.util.ServerSetupTest
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeMultipart
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * ApiTest with GreenMail in-process on 127.0.0.1:3025 (auth disabled), where the service's sends arrive.
 * The sends run on a coroutine after the answer, so [mail] waits for the message.
 */
abstract class MailTest : ApiTest() {

    companion object {
        /**
         * With per-method lifecycle off, one server serves the whole class, and messages from
         * earlier tests stay in receivedMessages. Lookups therefore filter by recipient and match
         * on subject and text.
         */
        @JvmField
        @RegisterExtension
        val greenMail: GreenMailExtension = GreenMailExtension(ServerSetupTest.SMTP)
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication())
            .withPerMethodLifecycle(false)
    }

    /** The messages that arrived for [to] so far. */
    fun mails(to: String): List<MimeMessage> =
        greenMail.receivedMessages.filter { m -> m.allRecipients.any { it.toString() == to } }

    /** Waits for the message to [to] whose subject holds [subject] and whose body holds [text]; answers its body. */
    fun mail(to: String, subject: String, text: String = ""): String {
        // Polls up to 100 times with 100 ms pauses, about ten seconds in all, before failing. The
        // default empty text matches any body.
        repeat(100) {
            mails(to).map { it.subject to body(it) }.firstOrNull { (s, b) -> subject in s && text in b }?.let { return it.second }
            Thread.sleep(100)
        }
        throw AssertionError("no mail to $to with subject '$subject' and '$text'")
    }

    /**
     * Expects a multipart message whose first part is a String. Any other content shape fails with
     * a ClassCastException.
     */
    fun body(message: MimeMessage): String = (message.content as MimeMultipart).getBodyPart(0).content as String
}

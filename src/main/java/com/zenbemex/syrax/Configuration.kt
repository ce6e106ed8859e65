/*
 * Creates the mail-sending beans: an Amazon SES client built from static credentials and a fixed
 * region, plus a Spring MailSender and JavaMailSender that both wrap that one client. The
 * credentials come from passing two stored strings through Security.decryptPassword when this
 * configuration object is constructed, so every bean here depends on that step succeeding.
 */
package com.zenbemex.syrax

import com.amazonaws.auth.AWSStaticCredentialsProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Regions
import com.amazonaws.services.simpleemail.AmazonSimpleEmailService
import com.amazonaws.services.simpleemail.AmazonSimpleEmailServiceClientBuilder
import com.zenbemex.syrax.utils.Security
import io.awspring.cloud.ses.SimpleEmailServiceJavaMailSender
import io.awspring.cloud.ses.SimpleEmailServiceMailSender
import org.springframework.context.annotation.Bean
import org.springframework.mail.MailSender
import org.springframework.mail.javamail.JavaMailSender

@org.springframework.context.annotation.Configuration
class Configuration {

    private val accessKeyEncrypted = "Dgc/mI9d5sokcZSHGX0Cn4h3uk17Iv8KkQRgWWyCVglqakD0vEGuQ3/yf3ihP1ZAAWvVOScXJQZWI0bAqOttsn=="
    private val secretKeyEncrypted = "3xDZ41vOtPxZ4xrquGOHwc+ZCbHKCNiO24jKFBKuz4xg9c+K1IGiDLOyNslrovmivn+d+HX9UnZ8rpExiMa6WbxHDO3zfxaz0xAFhwLgL8R="

    private val region: Regions = Regions.DEFAULT_REGION

    /**
     * As a property initializer this runs once, during construction; an exception from
     * Security.decryptPassword ends construction, and none of the bean methods below then run.
     */
    private val credentials = BasicAWSCredentials(
        Security.decryptPassword(accessKeyEncrypted),
        Security.decryptPassword(secretKeyEncrypted)
    )

    @Bean
    fun amazonSimpleEmailService(): AmazonSimpleEmailService? = AmazonSimpleEmailServiceClientBuilder
        .standard()
        .withCredentials(AWSStaticCredentialsProvider(credentials))
        .withRegion(region)
        .build()

    /**
     * Spring injects the client from amazonSimpleEmailService here, so this sender and
     * javaMailSender share one SES client.
     */
    @Bean
    fun mailSender(amazonSimpleEmailService: AmazonSimpleEmailService?): MailSender? {
        return SimpleEmailServiceMailSender(amazonSimpleEmailService)
    }

    @Bean
    fun javaMailSender(amazonSimpleEmailService: AmazonSimpleEmailService?): JavaMailSender? {
        return SimpleEmailServiceJavaMailSender(amazonSimpleEmailService)
    }

}

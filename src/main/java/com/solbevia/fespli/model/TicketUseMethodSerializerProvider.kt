/*
 * Exposes TicketUseMethod's generated serializer as a zero-argument function object.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.KSerializer

object TicketUseMethodSerializerProvider : () -> KSerializer<TicketUseMethod> {
    override fun invoke(): KSerializer<TicketUseMethod> = TicketUseMethod.serializer()
}

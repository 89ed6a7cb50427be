/*
 * An exception type that carries no message, cause or extra data.
 */
package com.solbevia.fespli.party

class PartyInvitationMethodNotSupportedException : Exception()

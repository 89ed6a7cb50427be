/*
 * Receives the button click from an AgreementFragment, which calls it on its parent fragment.
 */
package com.solbevia.fespli.agreement

interface AgreementListener {
    fun onAgreementButtonClick(agreementFragment: AgreementFragment)
}

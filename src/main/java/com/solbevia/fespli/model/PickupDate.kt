package com.solbevia.fespli.model

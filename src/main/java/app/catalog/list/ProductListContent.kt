package app.catalog.list

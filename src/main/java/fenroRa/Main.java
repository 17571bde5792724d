/*
 * Runs one SPARQL tuple query from the command line against a Sesame in-memory store opened on a
 * data directory, and writes the solutions as SPARQL XML to a file. The repository, output stream
 * and connection open in that order, and nested finally blocks close them in reverse even when the
 * query fails.
 */
package fenroRa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResultHandlerException;
import org.openrdf.query.resultio.sparqlxml.SPARQLResultsXMLWriter;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

public class Main {

	public static void main(final String[] args) throws RepositoryException,
			MalformedQueryException, QueryEvaluationException,
			TupleQueryResultHandlerException, IOException {
		// Any other argument count prints usage and returns normally, so the process exit status
		// stays zero.
		if (args.length == 3) {
			// Open the Repository provided.
			final File dataDir = new File(args[0]);
			final Repository myRepository = new SailRepository(new MemoryStore(
					dataDir));
			// Must run before getConnection, since the store is unusable until initialized.
			myRepository.initialize();
			try {

				// Store the Results in a file
				final FileOutputStream out = new FileOutputStream(args[1]);
				try {
					final SPARQLResultsXMLWriter sparqlWriter = new SPARQLResultsXMLWriter(
							out);

					final RepositoryConnection con = myRepository.getConnection();
					try {

						// Send a SPARQL query to the Repository
						final String queryString = args[2];

						final TupleQuery tupleQuery = con.prepareTupleQuery(
								QueryLanguage.SPARQL, queryString);
						// The writer streams results into out while evaluating, so out must stay
						// open until this returns.
						tupleQuery.evaluate(sparqlWriter);

					} finally {
						con.close();
					}
				} finally {
					out.close();
				}
			} finally {
				myRepository.shutDown();
			}
		} else {
			// In case of wrong number of arguments.
			System.err.println("ERROR: There should be three arguments:");
			System.err.println("\t1- Repository path");
			System.err.println("\t2- Results (.xml) path");
			System.err.println("\t3- Sparql Query");
		}
	}
}
